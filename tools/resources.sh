#!/usr/bin/env bash
# Runs in Maven's generate-sources phase. Maven puts no AAR on a class path, so this unpacks each
# AAR that maven-dependency-plugin copied to target/aar, puts its classes into target/classes, and
# runs Debian's aapt once over the app's and every AAR's res: R for each package and
# target/resources.ap_, which Robolectric loads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t="$PWD/target"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

res=(-S src/main/res)
packages=()
for aar in "$t"/aar/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes" -x 'META-INF/MANIFEST.MF'
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

# aapt 1 has no navigation resource type, so the graphs live in res/xml; the code names them
# R.navigation, which gets the same ids.
r="$t/generated-sources/r/com/dalrevia/rfdtvnow/R.java"
navigation=$(awk '/public static final class xml \{/ {f = 1; next} f && /^    \}/ {f = 0} f' "$r")
sed -i '$d' "$r"
printf '    public static final class navigation {\n%s\n    }\n}\n' "$navigation" >> "$r"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dalrevia.rfdtvnow
EOF
