#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes; test-scope ones in target/test-classes), and runs Debian's aapt over the app's
# res and the AARs' res: R classes into target/generated-sources/r, binary resources into
# target/resources.ap_, and Robolectric's test_config.properties that points at them.
set -eu
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=(); packages=(com.ixdarix.knowchat com.yarolegovich.discretescrollview)
for aar in "$T"/aars/*/*.aar; do
  [ -e "$aar" ] || continue
  scope=$(basename "$(dirname "$aar")"); name=$(basename "$aar" .aar); dir="$T/aar/$name"
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither aapt2's <id name=".."/> nor format= on android: attrs nor @id/ before its +id
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' {} +
      [ -d "$dir/res/layout" ] && find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest" -x 'META-INF/*' > /dev/null
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*' > /dev/null; done
    touch "$dir/.done"
  fi
  if [ "$scope" != test ] && [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
# written aside and swapped in, so that a failing run or a compile running beside it never sees half an R
gen=$(mktemp -d "$T/r.XXXXXX")
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res_args[@]}" \
    -I "$FRAMEWORK" -J "$gen" -F "$gen.ap_" --extra-packages "$extra" > "$T/aapt.log" 2>&1; then
  cat "$T/aapt.log" >&2; rm -rf "$gen" "$gen.ap_"; exit 1
fi
rm -rf "$T/generated-sources/r.old"; mv "$T/generated-sources/r" "$T/generated-sources/r.old"
mv "$gen" "$T/generated-sources/r"; mv "$gen.ap_" "$T/resources.ap_"; rm -rf "$T/generated-sources/r.old"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.ixdarix.meeu
PROPS
