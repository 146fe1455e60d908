#!/bin/bash
# Makes R and the resource package with Debian's aapt: the app's res/ merged with each unpacked AAR's res/,
# puts each AAR's classes on the class path (target/classes), and writes Robolectric's test_config.properties.
set -e
base="$1"; out="$2"; aars="$out/aar"
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=(); pkgs=()
for f in "$aars"/*.aar; do d="${f%.aar}"; [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"
  [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' {} +; }; done
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -f "$d/classes.jar" ] && (cd "$out/classes" && unzip -qo "$d/classes.jar" -x 'META-INF/MANIFEST.MF' 2>/dev/null)
  for j in "$d"libs/*.jar; do [ -f "$j" ] && (cd "$out/classes" && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 2>/dev/null); done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" ${extra:+--extra-packages "$extra"} \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.landevik.tuanzimojiapp
P
