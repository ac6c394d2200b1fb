#!/usr/bin/env bash
# Part of the Maven build (pom.xml, generate-sources): puts the AARs' classes on the class paths and
# compiles (aapt2) the app's resources with the AARs' res/ into the resource package Robolectric loads
# (target/resources.ap_), writing R for the feature modules and the libraries.
# The committed com/galnotor/pencileffectfree/R.java is the app's R: res/values/public.xml pins its ids.
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")/.."

# The AARs that Maven copied, each unpacked into a folder of its own.
for dir in aars test-aars; do
  for aar in "$target/$dir"/*.aar; do
    [ -f "$aar" ] || continue
    out="${aar%.aar}"
    rm -rf "$out" && mkdir -p "$out" && (cd "$out" && jar xf "$aar")
  done
done

# The AARs' classes: the main ones beside the app's classes, the test-only ones beside the tests'.
unpack_classes() {
  mkdir -p "$2"
  for jar in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$2" && jar xf "$jar"); fi
  done
}
unpack_classes "$target/aars" "$target/classes"
if [ -d "$target/test-aars" ]; then unpack_classes "$target/test-aars" "$target/test-classes"; fi

# Debian's aapt (v1) needs attr as the first resource type, while the committed R.java (ids
# pinned by res/values/public.xml) has anim first: its aapt2 honours those ids. Each res/ folder is compiled
# alone; the app's comes last so it overrides the libraries'.
flat="$target/aapt2-flat"
rm -rf "$flat" && mkdir -p "$flat"
overlays=()
packages=(com.galnotor.ps_color_splasher com.galnotor.ps_photo_background com.galnotor.ps_photo_collage com.galnotor.name_art_dynamic_feature)
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] || continue
  aapt2 compile --dir "$aar/res" -o "$flat/$(basename "$aar").zip"
  overlays+=(-R "$flat/$(basename "$aar").zip")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
aapt2 compile --dir src/main/res -o "$flat/app.zip"
overlays+=(-R "$flat/app.zip")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

gen="$target/generated-sources/aapt"
rm -rf "$gen" && mkdir -p "$gen"
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml -I "$framework" \
  "${overlays[@]}" "${assets[@]}" --java "$gen" -o "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm "$gen/com/galnotor/pencileffectfree/R.java"
