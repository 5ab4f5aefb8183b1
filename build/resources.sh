#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR/apklib libraries that Maven copied to
# target/libs, puts their classes on the class path (target/classes), and runs Debian's aapt over the
# app's resources with each library's res/ as an overlay. Writes R.java for the app's two packages and
# every library package into target/generated-sources/r, and target/resources.ap_ for Robolectric.
set -euo pipefail
base=${1:-.}
cd "$base"
libs=target/libs
gen=target/generated-sources/r
rm -rf "$gen" target/unpacked && mkdir -p "$gen" target/unpacked target/classes target/generated-sources/ptr
overlays=()
packages=com.to.optimizer.clean
for lib in "$libs"/*.aar "$libs"/*.apklib; do
  [ -e "$lib" ] || continue
  dir=target/unpacked/$(basename "$lib")
  unzip -qo "$lib" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -e "$jar" ]; then unzip -qo "$jar" -d target/classes -x "META-INF/*" 2>/dev/null || [ $? = 11 ]; fi
  done
  [ -d "$dir/src" ] && cp -r "$dir/src/." target/generated-sources/ptr/
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    overlays+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ] || [ -d "$dir/src" ]; then
    packages=$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --custom-package com.to.optimizer.battery --extra-packages "$packages" \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${overlays[@]}" "${assets[@]}" -J "$gen" -F target/resources.ap_
