/*
 * Turns four cells of a planet grid into the display strings for a four-corner summary card. The
 * static factory reads the cells at rows 0 and 1 of columns 0 and 3. It builds a short code from
 * whether each cell's level is above 3. It then runs one switch per corner on that cell's signEnd,
 * which fills the corner's type, caption, two labels and detail line from string resources. The
 * top-left cell's level also picks a separate level text, and callers read the public fields
 * directly once fromGrid returns.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.R;

import android.content.Context;

/**
 * A new instance has every string null and every type byte 0. fromGrid always sets summary,
 * fullSummary, the four titles and the four detail strings. Captions, labels and topLeftLevel can
 * stay null.
 */
public final class PositionSummary {

    /**
     * Declared apart from the other three detail fields but filled the same way, from the
     * bottom-right builder for cell grid[1][3]. It is an empty string, not null, when that cell's
     * signEnd is outside 1 to 6, because the builder's toString runs whether or not a case
     * matched.
     */
    public String bottomRightDetail;

    /**
     * A code in two halves joined by ' / '. The first half is 'P' plus R or L for grid[1][0] and
     * then grid[1][3]. The second is 'D' plus R or L for grid[0][0] and then grid[0][3]. R means a
     * level above 3. For levels 5, 2, 3 and 4 in that order the code is 'PRL / DLR'.
     */
    public String summary;
    /**
     * The summary code, then a blank line, then the didYouNotice resource text.
     */
    public String fullSummary;

    /**
     * Each type byte copies its cell's position.signEnd when that type is 1 to 6. Any other type
     * leaves the byte at 0 and leaves that corner's caption and labels null.
     */
    public byte topLeftType;
    public byte bottomLeftType;
    public byte topRightType;
    public byte bottomRightType;

    /**
     * Titles come from fixed resources and are set on every call, whatever the cell holds. The
     * left titles read column 0 and the right titles read column 3.
     */
    public String topLeftTitle;
    public String bottomLeftTitle;
    public String topRightTitle;
    public String bottomRightTitle;

    /**
     * A corner's label A and label B are picked first by its signEnd case and then by whether the
     * cell's level is above 3.
     */
    public String topLeftLabelA;
    public String bottomLeftLabelA;
    public String topRightLabelA;
    public String bottomRightLabelA;

    public String topLeftLabelB;
    public String bottomLeftLabelB;
    public String topRightLabelB;
    public String bottomRightLabelB;

    /**
     * A caption depends only on the signEnd case; within a case, the level never changes it.
     */
    public String topLeftCaption;
    public String bottomLeftCaption;
    public String topRightCaption;
    public String bottomRightCaption;

    /**
     * Set only for the top-left cell, from its level 1 to 6; any other level leaves it null. The
     * other corners have no level field.
     */
    public String topLeftLevel;

    /**
     * Each detail is its corner's builder converted to a string after that corner's switch, so it
     * is empty when no case matched.
     */
    public String topLeftDetail;
    public String bottomLeftDetail;
    public String topRightDetail;

    /**
     * Reads only grid[0][0], grid[1][0], grid[0][3] and grid[1][3]. The grid therefore needs two
     * rows of at least four non-null cells, or the array access or field read throws. Every text
     * is resolved through the given context. The four corner sections use separate builders and
     * separate fields, so their order does not change the result.
     */
    public static PositionSummary fromGrid(Context context, Planet[][] grid) {
        PositionSummary summaryData = new PositionSummary();

        // One builder feeds both summary strings. summary is copied out with toString before the
        // extra text for fullSummary is appended, so that text never reaches summary.
        StringBuilder summaryBuilder = new StringBuilder();
        // Points to each corner's cell in turn; every switch below reads only the current value.
        Planet position;

        // Summary

        if (grid[1][0].level > 3) {
            summaryBuilder.append("PR");
        } else {
            summaryBuilder.append("PL");
        }
        // The third letter of the code comes from grid[1][3], the same cell the bottom-right
        // corner uses below.
        if (grid[1][3].level > 3) {
            summaryBuilder.append("R");
        } else {
            summaryBuilder.append("L");
        }

        // The second half starts with ' / D' and uses the row-0 cells, grid[0][0] and then
        // grid[0][3].
        if (grid[0][0].level > 3) {
            summaryBuilder.append(" / DR");
        } else {
            summaryBuilder.append(" / DL");
        }
        if (grid[0][3].level > 3) {
            summaryBuilder.append("R");
        } else {
            summaryBuilder.append("L");
        }

        // The builder still holds only the code here; the next statement appends to it again.
        summaryData.summary = summaryBuilder.toString();

        summaryData.fullSummary = summaryBuilder.append("\n\n")
                .append(context.getString(R.string.didYouNotice))
                .toString();

        // Top left position.

        position = grid[0][0];
        // A fresh builder per corner keeps the detail texts of different corners apart.
        StringBuilder topLeftBuilder = new StringBuilder();

        // Set before the switch, so the title exists even when signEnd matches no case.
        summaryData.topLeftTitle = context.getString(R.string.superior);

        // Only signEnd values 1 to 6 are handled. Any other value matches no case: topLeftType
        // stays 0, the caption and labels stay null and the detail ends up empty.
        switch (position.signEnd) {
            case 1:
                summaryData.topLeftType = 1;

                // Case 1 builds the detail inline: catB, then ' / ', then one of two texts chosen
                // by level. For example, level 4 gives catB + ' / ' + bagBreathing. The caption is
                // a separate resource and is not part of the detail.
                topLeftBuilder.append(context.getString(R.string.catB));
                summaryData.topLeftCaption = context.getString(R.string.cvCaption);

                // A level above 3 picks the first text set. Levels 3 and below, including 0, pick
                // the second. Every level branch in this method uses the same threshold.
                if (position.level > 3) {
                    summaryData.topLeftLabelA = context.getString(R.string.deepCompressions);
                    summaryData.topLeftLabelB = context.getString(R.string.separationCage);

                    topLeftBuilder.append(" / ");
                    topLeftBuilder.append(context.getString(R.string.bagBreathing));
                } else {
                    summaryData.topLeftLabelA = context.getString(R.string.cardiacCompressions);
                    summaryData.topLeftLabelB = context.getString(R.string.rescueBreathing);

                    topLeftBuilder.append(" / ");
                    topLeftBuilder.append(context.getString(R.string.pocketFaceMask));
                }

                break;
            case 2:
                summaryData.topLeftType = 2;

                // From case 2 on, the caption comes from StringFormat.appendThenGetString. The
                // helper also receives this corner's builder, a ' / ' separator and a second
                // resource id. The level-dependent text is appended to the builder after this call
                // with no separator of its own, unlike case 1.
                summaryData.topLeftCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.typeSCpr,
                        topLeftBuilder,
                        " / ",
                        R.string.typeSBreathing
                );
                if (position.level > 3) {
                    summaryData.topLeftLabelA = context.getString(R.string.deepCompressions2);
                    summaryData.topLeftLabelB = context.getString(R.string.separationCageTypeS);

                    // Any text the helper added to topLeftBuilder comes before this level text in
                    // topLeftDetail.
                    topLeftBuilder.append(context.getString(R.string.tubeBagBreathing));
                } else {
                    summaryData.topLeftLabelA = context.getString(R.string.cardiacCompressionsTypeS);
                    summaryData.topLeftLabelB = context.getString(R.string.rescueBreathingTypeS);

                    topLeftBuilder.append(context.getString(R.string.tubeFaceMask));
                }

                break;
            case 3:
                summaryData.topLeftType = 3;

                summaryData.topLeftCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.cathlabCpr,
                        topLeftBuilder,
                        " / ",
                        R.string.cathlabRapidRetraction
                );
                // Worked case: signEnd 3 with level 5 gives the caption from cathlabCpr and
                // cathlabRapidRetraction through the helper, labels apidCompression and
                // surveyManipulateNerves, and removeESI appended to the builder.
                if (position.level > 3) {
                    summaryData.topLeftLabelA = context.getString(R.string.apidCompression);
                    summaryData.topLeftLabelB = context.getString(R.string.surveyManipulateNerves);

                    topLeftBuilder.append(context.getString(R.string.removeESI));
                } else {
                    summaryData.topLeftLabelA = context.getString(R.string.lateralThoracic);
                    summaryData.topLeftLabelB = context.getString(R.string.positionPatient);

                    topLeftBuilder.append(context.getString(R.string.moveCognitive));
                }

                break;
            case 4:
                summaryData.topLeftType = 4;

                summaryData.topLeftCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.abnormalBreathing,
                        topLeftBuilder,
                        " / ",
                        R.string.ventilate
                );
                // Same shape as cases 2 and 3; only the resource ids differ, with identifyThroat
                // and insert for levels above 3.
                if (position.level > 3) {
                    summaryData.topLeftLabelA = context.getString(R.string.identifyThroat);
                    summaryData.topLeftLabelB = context.getString(R.string.insert);

                    topLeftBuilder.append(context.getString(R.string.methodComfort));
                } else {
                    summaryData.topLeftLabelA = context.getString(R.string.identifyLevel);
                    summaryData.topLeftLabelB = context.getString(R.string.setRateVolume);

                    topLeftBuilder.append(context.getString(R.string.keepOxygen));
                }

                break;
            case 5:
                summaryData.topLeftType = 5;

                summaryData.topLeftCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.heartBeatOverFoot,
                        topLeftBuilder,
                        " / ",
                        R.string.assess
                );
                if (position.level > 3) {
                    summaryData.topLeftLabelA = context.getString(R.string.insertIntoGroin);
                    summaryData.topLeftLabelB = context.getString(R.string.sampling);

                    topLeftBuilder.append(context.getString(R.string.careful));
                } else {
                    summaryData.topLeftLabelA = context.getString(R.string.useExpectedHeartBeat);
                    summaryData.topLeftLabelB = context.getString(R.string.pressureOverSymphysis);

                    topLeftBuilder.append(context.getString(R.string.allParts));
                }

                break;
            case 6:
                summaryData.topLeftType = 6;

                summaryData.topLeftCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.simpleBreathing,
                        topLeftBuilder,
                        " / ",
                        R.string.possibleInsuficientFlow
                );
                // The last handled value; signEnd 7 or more falls past this case and leaves the
                // top-left corner with type 0.
                if (position.level > 3) {
                    summaryData.topLeftLabelA = context.getString(R.string.useFast);
                    summaryData.topLeftLabelB = context.getString(R.string.tilted);

                    topLeftBuilder.append(context.getString(R.string.respirateHard));
                } else {
                    summaryData.topLeftLabelA = context.getString(R.string.patentAirway);
                    summaryData.topLeftLabelB = context.getString(R.string.determinationColour6LeftNoteB);

                    topLeftBuilder.append(context.getString(R.string.increaseRespiration));
                }

                break;
        }

        // Taken after the switch so that every case, and the no-match path, produces a detail
        // string.
        summaryData.topLeftDetail = topLeftBuilder.toString();

        // Bottom left position.

        position = grid[1][0];
        StringBuilder bottomLeftBuilder = new StringBuilder();

        // Like the top-left title, this is set even when no case matches below.
        summaryData.bottomLeftTitle = context.getString(R.string.inferior);

        // The bottom-left corner uses two layouts. Cases 1, 4, 5 and 6 go through
        // appendThenGetString, while cases 2 and 3 set the caption and the builder directly.
        switch (position.signEnd) {
            case 1:
                summaryData.bottomLeftType = 1;

                summaryData.bottomLeftCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.hexaPressure,
                        bottomLeftBuilder,
                        " / ",
                        R.string.noHexaPressure
                );
                // Worked case: signEnd 1 with level 4 gives labels heliumMix and highFlow and
                // appends psi30Plus; level 3 gives airFiO2, highFlow2 and psi1530.
                if (position.level > 3) {
                    summaryData.bottomLeftLabelA = context.getString(R.string.heliumMix);
                    summaryData.bottomLeftLabelB = context.getString(R.string.highFlow);

                    bottomLeftBuilder.append(context.getString(R.string.psi30Plus));
                } else {
                    summaryData.bottomLeftLabelA = context.getString(R.string.airFiO2);
                    summaryData.bottomLeftLabelB = context.getString(R.string.highFlow2);

                    bottomLeftBuilder.append(context.getString(R.string.psi1530));
                }

                break;
            case 2:
                summaryData.bottomLeftType = 2;

                // The caption here is a single resource. The detail is possibleSpy + ' / ' + a
                // level text; for example, level 5 gives possibleSpy + ' / ' + hypotension.
                summaryData.bottomLeftCaption = context.getString(R.string.noHypotension);
                bottomLeftBuilder.append(context.getString(R.string.possibleSpy));
                bottomLeftBuilder.append(" / ");

                if (position.level > 3) {
                    summaryData.bottomLeftLabelA = context.getString(R.string.intubation);
                    summaryData.bottomLeftLabelB = context.getString(R.string.afterSpyMeds);

                    bottomLeftBuilder.append(context.getString(R.string.hypotension));
                } else {
                    summaryData.bottomLeftLabelA = context.getString(R.string.poorCirculation);
                    summaryData.bottomLeftLabelB = context.getString(R.string.afterBabiesOnly);

                    bottomLeftBuilder.append(context.getString(R.string.oxygenTherapy));
                }

                break;
            case 3:
                summaryData.bottomLeftType = 3;

                // prosternalePoint goes into the builder before the caption is set. The two do not
                // depend on each other, so the order matters only within the builder, which gets
                // the separator next.
                bottomLeftBuilder.append(context.getString(R.string.prosternalePoint));
                summaryData.bottomLeftCaption = context.getString(R.string.sternumCompression);
                bottomLeftBuilder.append(" / ");

                if (position.level > 3) {
                    summaryData.bottomLeftLabelA = context.getString(R.string.peak);
                    summaryData.bottomLeftLabelB = context.getString(R.string.pullBack);

                    bottomLeftBuilder.append(context.getString(R.string.possiblePneumothorax));
                } else {
                    summaryData.bottomLeftLabelA = context.getString(R.string.normalPeaks);
                    summaryData.bottomLeftLabelB = context.getString(R.string.forwardPushing);

                    bottomLeftBuilder.append(context.getString(R.string.cannulaAIC));
                }

                break;
            case 4:
                summaryData.bottomLeftType = 4;

                summaryData.bottomLeftCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.highPlateau,
                        bottomLeftBuilder,
                        " / ",
                        R.string.noHighPleat
                );
                // Levels above 3 append recirculation and levels 3 or below append
                // airTrappingPneumo, after whatever the helper left in the builder.
                if (position.level > 3) {
                    summaryData.bottomLeftLabelA = context.getString(R.string.noiseAbsent);
                    summaryData.bottomLeftLabelB = context.getString(R.string.auscultation);
                    bottomLeftBuilder.append(context.getString(R.string.recirculation));
                } else {
                    summaryData.bottomLeftLabelA = context.getString(R.string.equalBreathing);
                    summaryData.bottomLeftLabelB = context.getString(R.string.results);
                    bottomLeftBuilder.append(context.getString(R.string.airTrappingPneumo));

                }

                break;
            case 5:
                summaryData.bottomLeftType = 5;

                summaryData.bottomLeftCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.normalBloodPressure,
                        bottomLeftBuilder,
                        " / ",
                        R.string.possibleBloodPressureNoLonger
                );
                // As in the other helper-based cases, the caption is fixed before this branch, so
                // only the labels and the detail change with level.
                if (position.level > 3) {
                    summaryData.bottomLeftLabelA = context.getString(R.string.stableNormal);
                    summaryData.bottomLeftLabelB = context.getString(R.string.continueWeaning);
                    bottomLeftBuilder.append(context.getString(R.string.maintainCirculation));
                } else {
                    summaryData.bottomLeftLabelA = context.getString(R.string.instability);
                    summaryData.bottomLeftLabelB = context.getString(R.string.possibleSepsis);
                    bottomLeftBuilder.append(context.getString(R.string.possibleSepsis2));
                }

                break;
            case 6:
                summaryData.bottomLeftType = 6;

                summaryData.bottomLeftCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.simpleMicro,
                        bottomLeftBuilder,
                        " / ",
                        R.string.possibleMicroNoLonger
                );
                // The last bottom-left case. Any other signEnd leaves bottomLeftType 0 and
                // bottomLeftDetail empty.
                if (position.level > 3) {
                    summaryData.bottomLeftLabelA = context.getString(R.string.reassessMicro);
                    summaryData.bottomLeftLabelB = context.getString(R.string.continueWeaning2);
                    bottomLeftBuilder.append(context.getString(R.string.maintainRespiratory));
                } else {
                    summaryData.bottomLeftLabelA = context.getString(R.string.instabilityMicro);
                    summaryData.bottomLeftLabelB = context.getString(R.string.possibleSepsisMicro);
                    bottomLeftBuilder.append(context.getString(R.string.possibleSepsisMicro2));
                }
                break;
        }

        summaryData.bottomLeftDetail = bottomLeftBuilder.toString();

        // Top right position.

        position = grid[0][3];
        StringBuilder topRightBuilder = new StringBuilder();

        // The top-right corner reads grid[0][3], the cell that also sets the last letter of
        // summary.
        summaryData.topRightTitle = context.getString(R.string.lungLeft);

        // All six top-right cases share one shape: the caption comes from appendThenGetString,
        // then the two labels are set and one level text is added to the builder.
        switch (position.signEnd) {
            case 1:
                summaryData.topRightType = 1;

                summaryData.topRightCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.noRespiratory,
                        topRightBuilder,
                        " / ",
                        R.string.simpleAndNoUnequal
                );
                // Worked case: signEnd 1 with level 6 gives labels reassessDoes and examPlayback
                // and appends shauma; level 2 gives continueOxygenAnother, equalAdminister and
                // aerosol.
                if (position.level > 3) {
                    summaryData.topRightLabelA = context.getString(R.string.reassessDoes);
                    summaryData.topRightLabelB = context.getString(R.string.examPlayback);
                    topRightBuilder.append(context.getString(R.string.shauma));
                } else {
                    summaryData.topRightLabelA = context.getString(R.string.continueOxygenAnother);
                    summaryData.topRightLabelB = context.getString(R.string.equalAdminister);
                    topRightBuilder.append(context.getString(R.string.aerosol));
                }
                break;
            case 2:
                summaryData.topRightType = 2;

                summaryData.topRightCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.noSignsCOvid,
                        topRightBuilder,
                        " / ",
                        R.string.noSignsNoCOvid
                );
                if (position.level > 3) {
                    summaryData.topRightLabelA = context.getString(R.string.defer);
                    summaryData.topRightLabelB = context.getString(R.string.replace);
                    topRightBuilder.append(context.getString(R.string.noAerosolAvoid));
                } else {
                    summaryData.topRightLabelA = context.getString(R.string.singleCough);
                    summaryData.topRightLabelB = context.getString(R.string.directTransmission);
                    topRightBuilder.append(context.getString(R.string.transportPatient));
                }
                break;
            case 3:
                summaryData.topRightType = 3;

                summaryData.topRightCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.noReduction,
                        topRightBuilder,
                        " / ",
                        R.string.possibleReductionAccelerate
                );
                if (position.level > 3) {
                    summaryData.topRightLabelA = context.getString(R.string.evacuation);
                    summaryData.topRightLabelB = context.getString(R.string.preReduction);
                    topRightBuilder.append(context.getString(R.string.maintainEvacuation));
                } else {
                    summaryData.topRightLabelA = context.getString(R.string.manualReduction);
                    summaryData.topRightLabelB = context.getString(R.string.supports);
                    topRightBuilder.append(context.getString(R.string.reductionForceps));
                }
                break;
            case 4:
                summaryData.topRightType = 4;

                summaryData.topRightCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.noDeformities,
                        topRightBuilder,
                        " / ",
                        R.string.angulationForearm
                );
                // Level 4 and above append minimalRestriction; lower levels append applySplint.
                if (position.level > 3) {
                    summaryData.topRightLabelA = context.getString(R.string.avoidPressure);
                    summaryData.topRightLabelB = context.getString(R.string.restrictMovement);
                    topRightBuilder.append(context.getString(R.string.minimalRestriction));
                } else {
                    summaryData.topRightLabelA = context.getString(R.string.inspectForearm);
                    summaryData.topRightLabelB = context.getString(R.string.palpateForearm);
                    topRightBuilder.append(context.getString(R.string.applySplint));
                }
                break;
            case 5:
                summaryData.topRightType = 5;

                summaryData.topRightCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.noSymptoms,
                        topRightBuilder,
                        " / ",
                        R.string.possibleSymptomsNoLonger
                );
                if (position.level > 3) {
                    summaryData.topRightLabelA = context.getString(R.string.maintainQuiet);
                    summaryData.topRightLabelB = context.getString(R.string.strictRest);
                    topRightBuilder.append(context.getString(R.string.reassessProgression));
                } else {
                    summaryData.topRightLabelA = context.getString(R.string.dynamicExercises);
                    summaryData.topRightLabelB = context.getString(R.string.standingFor);
                    topRightBuilder.append(context.getString(R.string.advancePhysioterapy));
                }
                break;
            case 6:
                summaryData.topRightType = 6;

                summaryData.topRightCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.noTreatment,
                        topRightBuilder,
                        " / ",
                        R.string.restartAfter
                );
                // The last top-right case. An unmatched signEnd leaves topRightCaption and both
                // labels null.
                if (position.level > 3) {
                    summaryData.topRightLabelA = context.getString(R.string.continueMedication);
                    summaryData.topRightLabelB = context.getString(R.string.maximalDiuretic);
                    topRightBuilder.append(context.getString(R.string.consiceNoSeparation));
                } else {
                    summaryData.topRightLabelA = context.getString(R.string.resumeMedication);
                    summaryData.topRightLabelB = context.getString(R.string.provideFits);
                    topRightBuilder.append(context.getString(R.string.restorePatient));
                }
                break;
        }

        // Empty when grid[0][3].signEnd is outside 1 to 6.
        summaryData.topRightDetail = topRightBuilder.toString();

        // Bottom right position.

        position = grid[1][3];
        // The bottom-right corner reads grid[1][3], which also sets the third letter of summary.
        StringBuilder bottomRightBuilder = new StringBuilder();

        summaryData.bottomRightTitle = context.getString(R.string.legLeft);

        // In every bottom-right case the level text in the detail is the same pair: tqNoTrauma
        // above level 3, slingHammock otherwise. Only the caption and the labels differ by
        // signEnd.
        switch (position.signEnd) {
            case 1:
                summaryData.bottomRightType = 1;

                summaryData.bottomRightCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.dressing,
                        bottomRightBuilder,
                        " / ",
                        R.string.noArtery
                );
                if (position.level > 3) {
                    // The builder is appended before the labels are set here; the two steps touch
                    // different fields, so swapping them changes nothing.
                    bottomRightBuilder.append(context.getString(R.string.tqNoTrauma));
                    summaryData.bottomRightLabelA = context.getString(R.string.resumeObservation);
                    summaryData.bottomRightLabelB = context.getString(R.string.perspectiveColour1RightNoteB);
                } else {
                    bottomRightBuilder.append(context.getString(R.string.slingHammock));
                    summaryData.bottomRightLabelA = context.getString(R.string.sterileDressing);
                    summaryData.bottomRightLabelB = context.getString(R.string.perspectiveColour1LeftNoteB);
                }
                break;
            case 2:
                summaryData.bottomRightType = 2;

                summaryData.bottomRightCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.dressing2,
                        bottomRightBuilder,
                        " / ",
                        R.string.noArtery2
                );
                // Same level texts as case 1; only the caption resources and the labels are
                // specific to signEnd 2.
                if (position.level > 3) {
                    bottomRightBuilder.append(context.getString(R.string.tqNoTrauma));
                    summaryData.bottomRightLabelA = context.getString(R.string.resumeObservation2);
                    summaryData.bottomRightLabelB = context.getString(R.string.prolongProximal);
                } else {
                    bottomRightBuilder.append(context.getString(R.string.slingHammock));
                    summaryData.bottomRightLabelA = context.getString(R.string.sterileDressing2);
                    summaryData.bottomRightLabelB = context.getString(R.string.tiedTourniquet);
                }
                break;
            case 3:
                summaryData.bottomRightType = 3;

                summaryData.bottomRightCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.provideFitsTissues,
                        bottomRightBuilder,
                        " / ",
                        R.string.splintThigh
                );
                if (position.level > 3) {
                    bottomRightBuilder.append(context.getString(R.string.tqNoTrauma));
                    summaryData.bottomRightLabelA = context.getString(R.string.noCompartment);
                    summaryData.bottomRightLabelB = context.getString(R.string.edema);
                } else {
                    bottomRightBuilder.append(context.getString(R.string.slingHammock));
                    summaryData.bottomRightLabelA = context.getString(R.string.evaluateCompartment);
                    summaryData.bottomRightLabelB = context.getString(R.string.deficit);
                }
                break;
            case 4:
                summaryData.bottomRightType = 4;

                summaryData.bottomRightCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.abnormalBloodRedux,
                        bottomRightBuilder,
                        " / ",
                        R.string.normalBloodReduxWhatever
                );
                // Worked case: signEnd 4 with level 5 gives labels highDoses and reassess and
                // appends tqNoTrauma after any helper text.
                if (position.level > 3) {
                    bottomRightBuilder.append(context.getString(R.string.tqNoTrauma));
                    summaryData.bottomRightLabelA = context.getString(R.string.highDoses);
                    summaryData.bottomRightLabelB = context.getString(R.string.reassess);
                } else {
                    bottomRightBuilder.append(context.getString(R.string.slingHammock));
                    summaryData.bottomRightLabelA = context.getString(R.string.ivSalineRedux);
                    summaryData.bottomRightLabelB = context.getString(R.string.nalaxone);
                }
                break;
            case 5:
                summaryData.bottomRightType = 5;

                summaryData.bottomRightCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.noGlycemia,
                        bottomRightBuilder,
                        " / ",
                        R.string.noGlycemia2
                );
                if (position.level > 3) {
                    bottomRightBuilder.append(context.getString(R.string.tqNoTrauma));
                    summaryData.bottomRightLabelA = context.getString(R.string.inverseCorrect);
                    summaryData.bottomRightLabelB = context.getString(R.string.reassess2);
                } else {
                    bottomRightBuilder.append(context.getString(R.string.slingHammock));
                    summaryData.bottomRightLabelA = context.getString(R.string.administrateRedux);
                    summaryData.bottomRightLabelB = context.getString(R.string.irVasoactive);
                }
                break;
            case 6:
                summaryData.bottomRightType = 6;

                summaryData.bottomRightCaption = StringFormat.appendThenGetString(
                        context,
                        R.string.noHemorrhage,
                        bottomRightBuilder,
                        " / ",
                        R.string.noHemorrhage2
                );
                // The last handled value; other signEnd values leave bottomRightType 0.
                if (position.level > 3) {
                    bottomRightBuilder.append(context.getString(R.string.tqNoTrauma));
                    summaryData.bottomRightLabelA = context.getString(R.string.readjust);
                    summaryData.bottomRightLabelB = context.getString(R.string.reassess3);
                } else {
                    bottomRightBuilder.append(context.getString(R.string.slingHammock));
                    summaryData.bottomRightLabelA = context.getString(R.string.administrateRedux2);
                    summaryData.bottomRightLabelB = context.getString(R.string.reassess4);
                }
                break;
        }

        summaryData.bottomRightDetail = bottomRightBuilder.toString();

        // Top left level text.

        switch (grid[0][0].level) {
            case 1:
                // Level 1 maps to unresponsive. Each following case maps one level to one
                // resource, up to severelyAgile2 for level 6.
                summaryData.topLeftLevel = context.getString(R.string.unresponsive);
                break;
            case 2:
                summaryData.topLeftLevel = context.getString(R.string.confused);
                break;
            case 3:
                summaryData.topLeftLevel = context.getString(R.string.normal);
                break;
            case 4:
                summaryData.topLeftLevel = context.getString(R.string.drottiga);
                break;
            case 5:
                summaryData.topLeftLevel = context.getString(R.string.agile);
                break;
            case 6:
                summaryData.topLeftLevel = context.getString(R.string.severelyAgile2);
                break;
            default:
                break;
        }

        // The holder is returned even when some switch matched nothing, so callers must handle
        // null captions, labels and level text.
        return summaryData;
    }

}
