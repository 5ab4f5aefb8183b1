#!/usr/bin/env bash
# Run once by hand: writes src/main/assets/ignorecougardefdb, the default ignore database that
# JunkWhitelistManager opens through AssetDatabaseHelper (copied to files/database, opened
# read-write). It has the tables of the user's ignore database, cougarigoredb, and no rows.
set -euo pipefail
out=${1:-src/main/assets/ignorecougardefdb}
mkdir -p "$(dirname "$out")"
rm -f "$out"
sqlite3 "$out" <<'SQL'
CREATE TABLE IF NOT EXISTS userigorelist (id INTEGER PRIMARY KEY autoincrement, pkgname varchar NOT NULL, state INTEGER NOT NULL, UNIQUE (pkgname) ON CONFLICT REPLACE);
CREATE TABLE IF NOT EXISTS junkwhitelist ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name VARCHAR( 255 ),  package  VARCHAR( 255 ),  descript VARCHAR( 255 ),   patch  VARCHAR( 255 ), type  INTEGER );
SQL
