#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class path and links all resources with Debian's aapt.
set -euo pipefail
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES=()
unpack() { # unpack <aar> <classes dir>
    local d="$T/aar-x/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    return 0
}
for a in "$T"/aar/main/*.aar; do unpack "$a" "$T/classes"; done
MAIN_RES=("${RES[@]}")
for a in "$T"/aar/test/*.aar; do [ -f "$T/aar/main/$(basename "$a")" ] || unpack "$a" "$T/test-classes"; done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${MAIN_RES[@]}" -A src/main/assets \
    -J "$T/generated-sources/r" \
    --extra-packages com.galrovex.library:androidx.core:androidx.appcompat:androidx.appcompat.resources:androidx.fragment:androidx.recyclerview:com.bumptech.glide:de.hdodenhof.circleimageview \
    -F "$T/app.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.galrovex.icon
PROPS
