#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each one's classes into target/classes (test-only ones
# into target/test-classes), then have aapt make R for the app and the libraries, and the resource apk.
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update && apt-get install -y aapt android-framework-res unzip
fi
t=$PWD/target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
pkgs=()
unpack() {
    for aar in $(tr ':' ' ' < "$t/aars-$1.txt"); do
        d=$t/aar/$(basename "$aar" .aar)
        rm -rf "$d"
        unzip -q "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
        if [ "$1" = main ] && [ -d "$d/res" ]; then
            sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$d"/res/values*/*.xml 2>/dev/null || true
            res+=(-S "$d/res")
            if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
        fi
    done
}
unpack main "$t/classes"
unpack test "$t/test-classes"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$PWD/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$PWD/src/main/res" "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.fennovia.parrot
EOT
