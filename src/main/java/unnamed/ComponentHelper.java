/*
 * Bundles several unrelated helpers in one class, and the constructor used decides what the six
 * Object fields hold. The search constructor and attach wire an EditText, a suggestion ListView
 * and CitySearchModel together. The byte constructor with kind 2 prepares JSON reading and writing
 * through getTypeAdapter, and any other kind fills drawable id tables for getColorStateList. The
 * database constructors open storage through a factory that createRoomTables builds on. Instance
 * methods cast the fields to what their own setup stores, so each must be called on an instance
 * built by that setup.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.sqlite.SQLite;
import de.TELVORIO.HumanDesignOffline.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.FormattingStyle;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Strictness;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IllformedLocaleException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.NotImplementedError;
import kotlin.reflect.KClass;

public final class ComponentHelper {
    /**
     * kind is 1 for the search setup and 3 for both database constructors. The byte constructor
     * stores its argument, and only toString reads it, treating 2 as the JSON setup.
     */
    public final byte kind;
    public final Object owner;
    public final Object view;
    public final Object listView;
    public final Object callback;
    public final Object adapter;
    /**
     * states is the only field that is not final. The search setup keeps its result list here,
     * kind 2 keeps its formatting style, and the other byte kinds keep a drawable id table; the
     * database constructors leave it null.
     */
    public Object states;
    
    /**
     * Connects the search field, the suggestion list and CitySearchModel. The adapter is installed
     * before results are observed, so the first results delivered already have a list to fill.
     */
    public static ComponentHelper attach(NavigationDrawerActivity owner, EditText view, ListView listView, MultiTargetDispatcher callback) {
        ComponentHelper helper = new ComponentHelper(owner, view, listView, callback);
        
        // Setup adapter
        listView.setAdapter((SearchAdapter) helper.adapter);
        // The list starts INVISIBLE, keeping its layout space; setListVisible later switches
        // between this and VISIBLE.
        listView.setVisibility(View.INVISIBLE);
        float density = owner.getResources().getDisplayMetrics().density;
        // 12 dp converted to pixels, so at density 2 the elevation is 24 px.
        listView.setElevation(12 * density);
        listView.setBackgroundColor(ColorUtils.surfaceColor(owner));
        ((SearchAdapter) helper.adapter).notifyDataSetChanged();

        // Setup list layout and scrolling
        ComponentHelper.setupListView(owner, listView, view);

        // Setup ViewModel
        ViewModelStore store = owner.getViewModelStore();
        // The provider combines the activity's store with the factory and creation extras from
        // AppUtils, so the model is held by that store rather than by this helper.
        ViewModelProvider.Factory factory = AppUtils.getFactory(owner);
        CreationExtras extras = AppUtils.getCreationExtras(owner);
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = ReflectionFactoryHolder.createKotlinClass(CitySearchModel.class);
        String canonicalName = modelClass.getQualifiedName();
        // qualifiedName is null for local and anonymous classes, which cannot form a key;
        // ChartHelpers.throwArgument receives a message, and the null return follows it.
        if (canonicalName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return null;
        }
        // This is the key format ViewModelProvider uses by default, so it returns the same
        // instance that a plain get for CitySearchModel on this store would.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        CitySearchModel viewModel = (CitySearchModel) provider.get(modelClass, key);

        // Observe Results
        viewModel.updates.observe(owner, new ResultDispatcher2(helper, (byte) 1));

        //Setup SearchWatcher
        ((EditText) helper.view).addTextChangedListener(new SearchTextWatcher(helper, viewModel));
        ((EditText) helper.view).setOnFocusChangeListener(new TypedFocusListener(helper, (byte) 1));

        // Setup ListView Item Click Listener
        ((ListView) helper.listView).setOnItemClickListener(new ItemClickHandler(helper, (byte) 1));
        
        return helper;
    }
    
    /**
     * Builds a four-entry list that is checked in order, because ColorStateList uses the first
     * state set that matches. Disabled gets a disabled theme color, pressed and focused get
     * borderColor combined with surfaceColor through ColorUtils2.compositeOnto, and every other
     * state gets borderColor itself. Passing 0 makes that default entry 0.
     */
    public static ColorStateList createColorStateList(Context context, int borderColor) {
        int surfaceColor = AppCompatThemeUtils.getThemeAttrColor(context, 2130968843);
        int bgColor = AppCompatThemeUtils.getDisabledThemeAttrColor(context, 2130968838);
        int textColor = borderColor;
        int pressedTextColor = borderColor;
        int[][] states = new int[][]{AppCompatThemeUtils.DISABLED_STATE_SET, AppCompatThemeUtils.PRESSED_STATE_SET, AppCompatThemeUtils.FOCUSED_STATE_SET, AppCompatThemeUtils.EMPTY_STATE_SET};
        int[] colors = new int[]{bgColor, ColorUtils2.compositeOnto(surfaceColor, textColor), ColorUtils2.compositeOnto(surfaceColor, pressedTextColor), textColor};
        return new ColorStateList(states, colors);
    }
    
    /**
     * Builds a three-layer LayerDrawable from two drawables. Each drawable is used as it is when
     * it is already a BitmapDrawable exactly dimensionResId's pixel size in both directions;
     * otherwise it is drawn into a new square ARGB_8888 bitmap of that size. The left image
     * becomes the background and, as a horizontally repeating copy, the progress layer; the right
     * image becomes secondaryProgress.
     */
    public static LayerDrawable createLayerDrawable(ResourceManagerInternal helper, Context context, int dimensionResId) {
        int drawableSize = context.getResources().getDimensionPixelSize(dimensionResId);
        Drawable left = helper.getDrawable(context, 2131230859);
        Drawable right = helper.getDrawable(context, 2131230860);
        BitmapDrawable leftBitmap = null;
        BitmapDrawable leftShader;
        if (left instanceof BitmapDrawable && left.getIntrinsicWidth() == drawableSize && left.getIntrinsicHeight() == drawableSize) {
            leftBitmap = (BitmapDrawable) left;
            leftShader = new BitmapDrawable(leftBitmap.getBitmap());
        } else {
            // Setting the bounds to the canvas size scales the drawable to fill the square before
            // it is drawn.
            Bitmap bitmap = Bitmap.createBitmap(drawableSize, drawableSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            left.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            left.draw(canvas);
            leftBitmap = new BitmapDrawable(bitmap);
            leftShader = new BitmapDrawable(bitmap);
        }
        // leftShader is always a separate BitmapDrawable from leftBitmap, so the REPEAT tiling
        // applies to the progress layer only.
        leftShader.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable rightBitmap;
        if (right instanceof BitmapDrawable && right.getIntrinsicWidth() == drawableSize && right.getIntrinsicHeight() == drawableSize) {
            rightBitmap = (BitmapDrawable) right;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(drawableSize, drawableSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap);
            right.setBounds(0, 0, canvas2.getWidth(), canvas2.getHeight());
            right.draw(canvas2);
            rightBitmap = new BitmapDrawable(bitmap);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{leftBitmap, rightBitmap, leftShader});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }
    
    /**
     * A linear scan: an empty array gives false, and duplicates in the array make no difference.
     */
    public static boolean containsId(int[] array, int value) {
        for (int element : array) {
            if (element == value) {
                return true;
            }
        }
        return false;
    }
    
    public final void hideKeyboard() {
        EditText view = (EditText) this.view;
        view.clearFocus();
        // "input_method" is the system service name for InputMethodManager; when none is returned,
        // only the focus is cleared.
        InputMethodManager imm = (InputMethodManager) ((NavigationDrawerActivity) this.owner).getSystemService("input_method");
        if (imm != null) {
            IBinder binder = view.getWindowToken();
            imm.hideSoftInputFromWindow(binder, 0);
        }
    }

    /**
     * Installs two listeners: a global layout listener on the activity's decor view tree that is
     * built with the decor view and the list, and a scroll listener on the list that holds the
     * search field. Turning clipToPadding off lets rows draw into the list's padding area.
     */
    public static void setupListView(NavigationDrawerActivity activity, ListView listView, EditText searchView) {
        listView.setClipToPadding(false);

        View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener listener = new KeyboardLayoutListener(decorView, listView);
        viewTreeObserver.addOnGlobalLayoutListener(listener);

        // Setup scroll listener
        AbsListView.OnScrollListener scrollListener = new SuggestionScrollListener(activity, searchView);
        listView.setOnScrollListener(scrollListener);
    }

    /**
     * The 16 dp are converted by truncation, so density 1.33 gives 21.28, stored as 21.
     */
    public static void applyMargin(EditText searchView, TextView textView) {
        float paddingDp = 16;
        float scale = searchView.getResources().getDisplayMetrics().density;
        int paddingPx = (int) (paddingDp * scale);

        //Apply margin to textView
        textView.addOnLayoutChangeListener(new MarginLayoutListener(paddingPx, searchView));
        // requestLayout schedules a layout pass, so the newly added listener runs without waiting
        // for an unrelated change.
        textView.requestLayout();
    }

    /**
     * Line one is the name plus up to three aliases that contain the query, ignoring case. Line
     * two is the country, combined with the region for US, followed by record.timeZone, drawn
     * smaller and faded. query must not be null.
     */
    public static SpannableStringBuilder buildSuggestionText(Context context, CityRecord record, String query) {
        String name = record.name;
        String regionName = record.state;
        String countryCode = record.country;

        //Build List of Aliases
        SpannableStringBuilder sb = new SpannableStringBuilder(name);
        String allAliases = record.otherNames;
        String matchedAliases = "";
        if (allAliases != null) {
            // The query and the tokens are lowercased with Locale.ROOT and trimmed, so otherNames
            // "Alpha, beta ,ALPINE" with the query " al" keep "Alpha" and "ALPINE" in their
            // original case, giving " (Alpha, ALPINE)".
            String filterQuery = query.toLowerCase(Locale.ROOT).trim();
            List<String> valid = new ArrayList<>();
            for (String token : allAliases.split(",")) {
                // The size check runs before each token, so at most three aliases are kept; an
                // empty query matches every token and keeps the first three.
                if (valid.size() == 3) {
                    break;
                }
                String candidate = token.toLowerCase(Locale.ROOT).trim();
                if (candidate.contains(filterQuery)) {
                    valid.add(token.trim());
                }
            }
            matchedAliases = String.join(", ", valid);
        }

        // Append
        if (!matchedAliases.isEmpty()) {
            sb.append(" (").append(matchedAliases).append(")");
        }

        //Localization
        Locale systemLocale = context.getResources().getConfiguration().getLocales().get(0);
        Locale countryPrinter = null;
        if (countryCode != null && !countryCode.isEmpty()) {
            // Locale.Builder throws IllformedLocaleException for a code that is not a well-formed
            // region, and the raw code is shown instead.
            try {
                countryPrinter = new Locale.Builder().setRegion(countryCode).build();
            } catch (IllformedLocaleException ignored) {
            }
        }
        String cName;
        if (countryPrinter == null) {
            cName = countryCode != null ? countryCode : "";
        } else {
            cName = countryPrinter.getDisplayCountry(systemLocale);
            if (cName.isEmpty()) cName = countryCode;
        }
        if ("US".equals(countryCode) && regionName != null && !regionName.isEmpty()) {
            cName = ActivityUtils.concatParts(new StringBuilder(regionName), ", ", cName);
        }

        // Build Line2
        int line2 = sb.length();
        sb.append("\n").append(cName).append(" · ").append(record.timeZone);

        // Format
        float scale = 0.72f;
        sb.setSpan(new RelativeSizeSpan(scale), line2, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int baseColor = ThemeUtils.textColor(context);
        int alpha = 179;
        int col = ColorUtils.withAlpha(baseColor, alpha);
        sb.setSpan(new ForegroundColorSpan(col), line2, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }

    /**
     * A null mode falls back to SRC_IN. mutate() keeps the filter off other drawables that share the
     * same constant state.
     */
    public static void tintDrawable(Drawable drawable, int color, PorterDuff.Mode mode) {
        PorterDuff.Mode filterMode = mode == null ? PorterDuff.Mode.SRC_IN : mode;
        drawable.mutate().setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(color, filterMode));
    }

    /**
     * Forgets the found places: the suggestion rows and the results behind them.
     */
    public final void resetSearch() {
        ((SearchAdapter) this.adapter).clear();
        ((List) this.states).clear();
    }

    public final void setListVisible(boolean isVisible) {
        ListView listView = (ListView) this.listView;
        int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
        // Returns early when the list already has the requested visibility, so setVisibility runs
        // only on a real change.
        if (listView.getVisibility() == visibility) {
            return;
        }
        listView.setVisibility(visibility);
        ((MultiTargetDispatcher) this.callback).getClass();
    }
    
    /**
     * Search setup: states starts as an empty list that resetSearch clears together with the
     * adapter, and the SearchAdapter is created here so that attach can install it on the list.
     */
    public ComponentHelper(NavigationDrawerActivity owner, EditText view, ListView listView, MultiTargetDispatcher callback) {
        kind = 1;
        states = new ArrayList<>();
        this.owner = owner;
        this.view = view;
        this.listView = listView;
        this.callback = callback;
        adapter = new SearchAdapter(owner, 2131558515, (byte) 2);
    }

    public ComponentHelper(RoomDatabaseConfig owner, WorkSpecQuery supportSQLiteQuery, QueryFunction function) {
        kind = 3;
        this.owner = owner;
        view = new PlaceholderOpenDelegate(-1, "", "");
        listView = owner.callbacks;
        ModeDispatcher listener = new ModeDispatcher(this, (byte) 2);
        OnOpenCallback wrappedListener = new OnOpenCallback(listener);
        Object dynamicInput = listView;
        List mutableList = new ArrayList(((Collection) dynamicInput).size() + 1);
        mutableList.addAll((Collection) dynamicInput);
        mutableList.add(wrappedListener);
        Context context = owner.context;
        Executor executor = owner.queryExecutor;
        Executor executor2 = owner.transactionExecutor;
        throw new NotImplementedError();
    }

    /**
     * Kind 3 opens the database through the factory in owner.openHelperFactory, and a null factory
     * is rejected.
     */
    public ComponentHelper(RoomDatabaseConfig owner, EmptyOpenDelegate driver, QueryFunction function) {
        kind = 3;
        OpenHelperFactory factory = owner.openHelperFactory;
        String name = owner.name;
        this.owner = owner;
        this.view = driver;
        listView = (Object) owner.callbacks;
        if (factory == null) {
            ChartHelpers.throwArgument("SQLiteManager was constructed with both null driver and open helper factory!");
            throw null;
        }
        Context context = owner.context;
        // Throws NullPointerException if owner.context is null.
        context.getClass();
        int version = driver.version;
        // The DialogBuilder receives this helper and the version stored in the driver, and it
        // becomes the callback of the config passed to the factory.
        DialogBuilder callback = new DialogBuilder(this, version);
        OpenHelperConfig config = new OpenHelperConfig(context, name, callback, false, false);
        // The open helper built by the factory is kept in adapter, is set as the state of a
        // SwipeDismissHandler, and is used below to switch write-ahead logging.
        adapter = (Object) factory.create(config);
        adapter.getClass();
        SwipeDismissHandler holder = new SwipeDismissHandler();
        holder.state = adapter;
        String path;
        // An unnamed database gets SQLite's ":memory:" path, which names an in-memory database.
        if (name == null) {
            path = ":memory:";
        } else {
            path = name;
        }
        // Write-ahead logging is enabled only when owner.journalMode is WRITE_AHEAD_LOGGING.
        this.callback = new ConnectionPoolConfig(holder, path, function);
        ((SqliteOpenHelper) adapter).setWriteAheadLoggingEnabled(owner.journalMode == JournalMode.WRITE_AHEAD_LOGGING);
    }
    
    /**
     * Kind 2 takes its settings from GsonDefaults.DEFAULTS. Any other kind builds the drawable id tables
     * that getColorStateList checks with containsId.
     */
    public ComponentHelper(byte kind) {
        this.kind = kind;
        switch (kind) {
        case (byte) 2:
            GsonDefaults defaults = GsonDefaults.DEFAULTS;
            // Per-thread map of adapters currently being resolved; getTypeAdapter creates it and
            // removes it.
            owner = new ThreadLocal();
            // Shared cache of finished adapters, filled by the outermost getTypeAdapter call.
            view = new ConcurrentHashMap();
            Excluder constructor = defaults.excluder;
            new HashMap(defaults.instanceCreators);
            // The formatting style that toJson later gives to the writer.
            states = defaults.formattingStyle;
            GsonDefaults.requireList(defaults.builderFactories);
            GsonDefaults.requireList(defaults.builderHierarchyFactories);
            GsonDefaults.requireList(defaults.reflectionFilters);
            listView = GsonDefaults.CONSTRUCTORS;
            callback = GsonDefaults.JSON_ADAPTER_FACTORY;
            // The factory list that getTypeAdapter tries in order.
            adapter = GsonDefaults.FACTORIES;
            break;
        default:
            // Drawable id tables; getColorStateList checks the view, adapter and states tables
            // with containsId.
            owner = new int[]{2131230872, 2131230870, 2131230796};
            view = new int[]{2131230820, 2131230855, 2131230827, 2131230822, 2131230823, 2131230826, 2131230825};
            listView = new int[]{2131230869, 2131230871, 2131230813, 2131230865, 2131230866, 2131230867, 2131230868};
            callback = new int[]{2131230845, 2131230811, 2131230844};
            adapter = new int[]{2131230863, 2131230873};
            states = new int[]{2131230799, 2131230805, 2131230800, 2131230806};
        }
    }

    /**
     * Returns null for a null string or a document with no tokens. End of input after the first
     * token, a state error or an I/O error becomes JsonSyntaxException. Reading runs lenient, and
     * the reader is set back to legacy strict even when reading fails.
     */
    public final Object fromJson(String string, TypeToken typeToken) {
        if (string == null) {
            return null;
        }
        StringReader stringReader = new StringReader(string);
        JsonReader jsonReader = new JsonReader(stringReader);
        jsonReader.setStrictness(Strictness.LEGACY_STRICT);
        Object result = null;
        // Stays true until the first token was peeked; an empty document then reads as null
        boolean atStart = true;
        jsonReader.setStrictness(Strictness.LENIENT);
        read: {
            Object value;
            try {
                jsonReader.peek();
                atStart = false;
                TypeAdapter typeAdapter = this.getTypeAdapter(typeToken);
                Class rawType = typeToken.getRawType();
                // The raw type goes through ChartHelper.wrapPrimitiveClass before the instance
                // check, and a null value skips the check.
                value = typeAdapter.read(jsonReader);
                Class wrappedType = ChartHelper.wrapPrimitiveClass(rawType);
                if (value != null && !wrappedType.isInstance(value)) {
                    throw new ClassCastException("Type adapter \'" + typeAdapter + "\' returned wrong type; requested " + rawType + " but got instance of " + value.getClass() + "\nVerify that the adapter was registered for the correct type.");
                }
            }
            catch (EOFException eofException) {
                if (!atStart) {
                    throw new JsonSyntaxException(eofException);
                }
                break read;
            }
            catch (IllegalStateException illegalStateException) {
                throw new JsonSyntaxException(illegalStateException);
            }
            catch (IOException ioException) {
                throw new JsonSyntaxException(ioException);
            }
            catch (AssertionError assertionError) {
                // Rewraps the AssertionError with a prefixed message and keeps the original as the
                // cause.
                throw new AssertionError("AssertionError (Gson 2.15.0): " + assertionError.getMessage(), assertionError);
            }
            finally {
                jsonReader.setStrictness(Strictness.LEGACY_STRICT);
            }
            result = value;
        }

        // Trailing input such as "1 2" ends in JsonSyntaxException, either from the check below
        // or, because the reader is back in legacy strict mode, from the MalformedJsonException
        // catch.
        try {
            if (result == null) {
                return null;
            }

            // Any token other than END_DOCUMENT after the value means trailing input. A null result
            // returns before this check.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("JSON document was not fully consumed.");
            }

            return result;
        }
        catch (MalformedJsonException malformedException) {
            throw new JsonSyntaxException(malformedException);
        }
        catch (IOException ioException) {
            throw new JsonIOException(ioException);
        }
    }

    /**
     * Looks in the shared cache first, then asks each factory in order until one returns non-null.
     * Only the outermost call on a thread owns the per-thread map: it removes the map when done
     * and copies every adapter resolved during the run into the cache. Nested results therefore
     * reach other threads only after the outermost call succeeds, and a factory that throws leaves
     * the cache unchanged.
     */
    public final TypeAdapter getTypeAdapter(TypeToken typeToken) {
        TypeAdapter cached = (TypeAdapter) ((ConcurrentHashMap) this.view).get(typeToken);
        if (cached != null) {
            return cached;
        }

        // The per-thread map handles recursion: a factory that asks for a type already being
        // resolved on this thread gets the FutureTypeAdapter placeholder, which is pointed at the real
        // adapter once one is found.
        Map threadCalls = (Map) ((ThreadLocal) this.owner).get();
        int index = 0;
        boolean isOutermost = false;
        if (threadCalls == null) {
            threadCalls = new HashMap();
            ((ThreadLocal) this.owner).set(threadCalls);
            isOutermost = true;
        }
        else {
            TypeAdapter ongoing = (TypeAdapter) threadCalls.get(typeToken);
            // A type already in this thread's map returns its placeholder or its resolved adapter
            // instead of starting over.
            if (ongoing != null) {
                return ongoing;
            }
        }

        TypeAdapter candidate = null;
        try {
            FutureTypeAdapter futureAdapter = new FutureTypeAdapter();
            threadCalls.put(typeToken, futureAdapter);
            List factories = (List) this.adapter;
            int count = factories.size();
            // The first factory that returns non-null wins, later factories are not asked, and the
            // map entry changes from the placeholder to the real adapter.
            while (index < count) {
                TypeAdapterFactory2 factory = (TypeAdapterFactory2) factories.get(index);
                candidate = factory.create(this, typeToken);
                if (candidate != null) {
                    if (futureAdapter.a != null) {
                        throw new AssertionError("Delegate is already set");
                    }

                    futureAdapter.a = candidate;
                    threadCalls.put(typeToken, candidate);
                    break;
                }

                ++index;
            }
        }
        finally {
            // This runs even when a factory throws, so a failed outermost call leaves no stale map
            // for the next lookup on this thread.
            if (isOutermost) {
                ((ThreadLocal) this.owner).remove();
            }
        }

        if (candidate != null) {
            if (isOutermost) {
                ((ConcurrentHashMap) this.view).putAll(threadCalls);
            }

            return candidate;
        }

        // No factory handled the type: ChartHelpers.throwArgumentWithSuffix receives the token and
        // a message prefix, and the null return follows it.
        ChartHelpers.throwArgumentWithSuffix(typeToken, "Gson (2.15.0) cannot handle ");
        return null;
    }

    /**
     * Maps a view id to a color list. A fixed series of ids is checked one by one, then membership
     * in the view, adapter and states tables, and the result is null when nothing matches. The
     * method casts those fields to int[], so it needs an instance from the byte constructor with a
     * kind other than 2.
     */
    public final ColorStateList getColorStateList(Context context, int viewId) {
        if (viewId == 2131230816) return AppCompatResources.getColorStateList(context, 2131099670);
        if (viewId == 2131230862) return AppCompatResources.getColorStateList(context, 2131099673);
        if (viewId == 2131230861) {
            ColorStateList errorAccentCsl = AppCompatThemeUtils.getThemeAttrColorStateList(context, 2130968894);
            // A stateful accent list keeps its own color for the AppCompatThemeUtils.DISABLED_STATE_SET
            // state and its default color for AppCompatThemeUtils.EMPTY_STATE_SET.
            if (errorAccentCsl != null && errorAccentCsl.isStateful()) {
                int[] errorEnabled = AppCompatThemeUtils.DISABLED_STATE_SET;
                int errorEnabledColor = errorAccentCsl.getColorForState(errorEnabled, 0);
                return new ColorStateList(
                        new int[][]{errorEnabled, AppCompatThemeUtils.CHECKED_STATE_SET, AppCompatThemeUtils.EMPTY_STATE_SET},
                        new int[]{errorEnabledColor, AppCompatThemeUtils.getThemeAttrColor(context, 2130968842), errorAccentCsl.getDefaultColor()}
                );
            }
            // Used when the list read into errorAccentCsl is null or not stateful: disabled gets
            // the disabled color of the same attribute, checked gets a second theme color, and
            // every other state gets the attribute's plain color.
            return new ColorStateList(
                    new int[][]{AppCompatThemeUtils.DISABLED_STATE_SET, AppCompatThemeUtils.CHECKED_STATE_SET, AppCompatThemeUtils.EMPTY_STATE_SET},
                    new int[]{AppCompatThemeUtils.getDisabledThemeAttrColor(context, 2130968894), AppCompatThemeUtils.getThemeAttrColor(context, 2130968842), AppCompatThemeUtils.getThemeAttrColor(context, 2130968894)}
            );
        }
        // These three ids share createColorStateList and differ only in the default color: two
        // theme attribute colors and 0.
        if (viewId == 2131230804) {
            int pressedOutline = AppCompatThemeUtils.getThemeAttrColor(context, 2130968838);
            return createColorStateList(context, pressedOutline);
        }
        if (viewId == 2131230798) {
            return createColorStateList(context, 0);
        }
        if (viewId == 2131230803) {
            int pressedOutline = AppCompatThemeUtils.getThemeAttrColor(context, 2130968836);
            return createColorStateList(context, pressedOutline);
        }
        if (viewId == 2131230857 || viewId == 2131230858) {
            return AppCompatResources.getColorStateList(context, 2131099672);
        }
        // The tables are checked only after every fixed id, so a fixed id match always takes
        // precedence.
        if (containsId((int[]) this.view, viewId)) {
            return AppCompatThemeUtils.getThemeAttrColorStateList(context, 2130968844);
        }
        if (containsId((int[]) this.adapter, viewId)) {
            return AppCompatResources.getColorStateList(context, 2131099669);
        }
        if (containsId((int[]) this.states, viewId)) {
            return AppCompatResources.getColorStateList(context, 2131099668);
        }
        if (viewId == 2131230854) {
            return AppCompatResources.getColorStateList(context, 2131099671);
        }
        return null;
    }

    /**
     * Writes with the helper's formatting style, HTML escaping on and nulls left out. The writer
     * starts in legacy strict mode, which writeValue relaxes to lenient for the write. value must
     * not be null, because its runtime class, not a declared type, selects the adapter.
     */
    public final String toJson(Object value) {
        Class type = value.getClass();
        StringBuilder stringBuilder = new StringBuilder();
        // writeValue turns an IOException of the writer into JsonIOException.
        Writer appendableWriter = Streams.writerForAppendable(stringBuilder);
        JsonWriter jsonWriter = new JsonWriter(appendableWriter);
        jsonWriter.setFormattingStyle((FormattingStyle) this.states);
        jsonWriter.setHtmlSafe(true);
        jsonWriter.setStrictness(Strictness.LEGACY_STRICT);
        jsonWriter.setSerializeNulls(false);
        this.writeValue(value, type, jsonWriter);
        return stringBuilder.toString();
    }

    /**
     * Overrides the writer's html safety, null serialization and legacy strictness for this call,
     * and restores all three in finally even when writing fails.
     */
    public final void writeValue(Object value, Class type, JsonWriter jsonWriter) {
        TypeAdapter typeAdapter = this.getTypeAdapter(TypeToken.get(type));
        Strictness previousStrictness = jsonWriter.getStrictness();
        // Only legacy strict mode is relaxed to lenient; a writer that is already strict or
        // lenient keeps its mode during the write.
        if (previousStrictness == Strictness.LEGACY_STRICT) {
            jsonWriter.setStrictness(Strictness.LENIENT);
        }

        boolean previousHtmlSafe = jsonWriter.isHtmlSafe();
        boolean previousSerializeNulls = jsonWriter.getSerializeNulls();
        jsonWriter.setHtmlSafe(true);
        jsonWriter.setSerializeNulls(false);
        try {
            typeAdapter.write(jsonWriter, value);
        }
        catch (IOException ioException) {
            throw new JsonIOException(ioException);
        }
        catch (AssertionError assertionError) {
            throw new AssertionError("AssertionError (Gson 2.15.0): " + assertionError.getMessage(), assertionError);
        }
        finally {
            jsonWriter.setStrictness(previousStrictness);
            jsonWriter.setHtmlSafe(previousHtmlSafe);
            jsonWriter.setSerializeNulls(previousSerializeNulls);
        }
    }
    
    /**
     * room_master_table holds a single row with id 42. INSERT OR REPLACE overwrites it, so the row
     * holds the identity hash from the EmptyOpenDelegate in view, which only the driver constructor sets.
     */
    public final void createRoomTables(androidx.sqlite.SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        StringBuilder insertQuery = new StringBuilder("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '");
        insertQuery.append(((EmptyOpenDelegate) view).identityHash);
        insertQuery.append("')");
        SQLite.execSQL(connection, insertQuery.toString());
    }

    @Override
    public final String toString() {
        // Only kind 2 gets the descriptive form, which lists the factories and the constructor
        // object kept in listView; the output always shows serializeNulls:false.
        if (this.kind == ((byte) 2)) {
            return "{serializeNulls:false,factories:" + ((List) this.adapter) + ",instanceCreators:" + ((ConstructorConstructor) this.listView) + "}";
        }

        return super.toString();
    }
}
