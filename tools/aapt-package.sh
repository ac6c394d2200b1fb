#!/usr/bin/env bash
# Part of the Maven build (pom.xml, generate-sources): puts the AARs' classes on the class paths and
# compiles the app's resources with the AARs' res/ into the resource package Robolectric loads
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

# aapt v1 rejects <id name="x"/> in values (lifecycle, savedstate): rewrite the unpacked copies.
find "$target/aars" -path '*/res/values*' -name '*.xml' \
  -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +

res=(-S src/main/res)
packages=(com.galnotor.ps_color_splasher com.galnotor.ps_photo_background com.galnotor.ps_photo_collage com.galnotor.name_art_dynamic_feature)
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] || continue
  res+=(-S "$aar/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

gen="$target/generated-sources/aapt"
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I "$framework" \
  -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm "$gen/com/galnotor/pencileffectfree/R.java"
