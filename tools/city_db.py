#!/usr/bin/env python3
"""Builds src/main/assets/city_db.db, the prepackaged city database, from tools/city_db.tsv.

Run from the project root: python3 tools/city_db.py
The table is the one CityDatabase's open delegate (unnamed/DefaultOpenDelegate) creates and
checks; user_version is the database version (1). Room adds its own bookkeeping on first open.
"""
import csv
import os
import sqlite3

SRC = 'tools/city_db.tsv'
DST = 'src/main/assets/city_db.db'

if os.path.exists(DST):
    os.remove(DST)
db = sqlite3.connect(DST)
db.execute('CREATE TABLE `city_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, '
           '`otherNames` TEXT, `country` TEXT, `state` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, '
           '`timeZone` TEXT, `altitude` TEXT, `population` INTEGER NOT NULL)')
with open(SRC, encoding='utf-8', newline='') as f:
    for row in csv.DictReader(f, delimiter='\t'):
        db.execute('INSERT INTO city_db (name, otherNames, country, state, latitude, longitude, timeZone, population) '
                   'VALUES (?, ?, ?, ?, ?, ?, ?, ?)',
                   (row['name'], row['otherNames'], row['country'], row['state'], float(row['latitude']),
                    float(row['longitude']), row['timeZone'], int(row['population'])))
db.execute('PRAGMA user_version = 1')
db.commit()
db.execute('VACUUM')
db.close()
