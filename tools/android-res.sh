#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin:list has written target/aars.txt, one line per resolved AAR:
#   group:artifact:aar[:classifier]:version:scope:/path/to/artifact.aar
# 1. unpacks each AAR once into target/aar/<group>-<artifact>-<version>/
# 2. copies the classes of compile/runtime AARs into target/classes (so javac and
#    surefire see them) and those of test AARs into target/aar-test-classes
# 3. aapt v1: src/main/res first, then every compile/runtime AAR's res/ as an overlay
#    -> R.java for the app and for each AAR package that has resources,
#    -> target/android/resources.ap_ (compiled resources + manifest + assets)
# 4. writes com/android/tools/test_config.properties, which Robolectric reads
set -euo pipefail

: "${BASEDIR:?}" "${TARGET:?}"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
COMPAT=${AAPT1_COMPAT:-false}
MAIN=$BASEDIR/src/main
MANIFEST=$MAIN/AndroidManifest.xml
GEN=$TARGET/generated-sources/r
OUT=$TARGET/android
APK=$OUT/resources.ap_
CONFIG=$TARGET/robolectric-config/com/android/tools/test_config.properties

command -v "$AAPT" >/dev/null || { echo "no $AAPT: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "no $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$TARGET/aar" "$TARGET/classes" "$TARGET/aar-test-classes" "$OUT" "$(dirname "$CONFIG")"

# AARs compiled against android.support.* (SmartRefreshLayout, SlidingUpPanel, BGABanner): rewrite them to androidx
# with the served Jetifier before unpacking. Only its Processor API is served (no jetifier-standalone);
# maven-dependency-plugin copies it and its runtime jars to target/jetifier/ (execution "jetifier").
JETIFY_GROUPS=" io.github.scwang90 com.sothree.slidinguppanel cn.bingoogolapple "
jetify() {   # jetify IN.aar OUT.aar
  local src=$TARGET/jetifier/Jetify.java
  [ -f "$src" ] || cat > "$src" <<'EOF'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

public class Jetify {
    @SuppressWarnings("deprecation")
    public static void main(String[] a) {
        // config, reversed, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages, stripSignatures, dataBindingVersion
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        p.transform2(Collections.singleton(new FileMapping(new File(a[0]), new File(a[1]))), true, false);
    }
}
EOF
  java -cp "$(printf '%s:' "$TARGET"/jetifier/*.jar)" "$src" "$1" "$2"
}

res=()        # -S dir for each AAR with resources
packages=()   # their manifest packages, for --extra-packages
while read -r line; do
  line=${line%% -- *}                      # drop a " -- module ..." note, if any
  file=${line##*:}; rest=${line%:*}; scope=${rest##*:}
  dir=$TARGET/aar/${line%%:*}-$(basename "$file" .aar)   # group-artifact-version
  if [ ! -f "$dir/.done-$COMPAT" ] || [ "$file" -nt "$dir/.done-$COMPAT" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    if [[ $JETIFY_GROUPS == *" ${line%%:*} "* ]]; then
      jetify "$file" "$TARGET/jetifier/$(basename "$file")"; file=$TARGET/jetifier/$(basename "$file")
    fi
    unzip -q -o "$file" -d "$dir"
    if [ "$COMPAT" = true ] && [ -d "$dir/res" ]; then
      # aapt2-only forms found in AndroidX AARs, rewritten to what aapt v1 reads:
      #   <id name="x"/>                          -> <item type="id" name="x"/>
      #   <attr format="f" name="android:x"/>     -> <attr name="android:x"/>
      #   "@id/x" before any "@+id/x" (layouts)   -> "@+id/x"
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done-$COMPAT"
  fi
  classes=$TARGET/classes
  [ "$scope" = test ] && classes=$TARGET/aar-test-classes
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
  [ "$scope" = test ] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  fi
done < <(grep ':aar:' "$TARGET/aars.txt" || true)

# the first commit's numeric ids (R.java) for every name the resources define
python3 "$BASEDIR/tools/public-xml.py" "$MAIN/ids/R.java" "$MAIN/res/values/public.xml" \
  "$MAIN/res" $(printf '%s\n' "${res[@]}" | grep -v '^-S$')

app=()
[ -d "$MAIN/res" ] && app+=(-S "$MAIN/res")
[ -d "$MAIN/assets" ] && app+=(-A "$MAIN/assets")
# the in-tree face-verify module (com/brinevik/mbank) reads its own R
packages+=(com.brinevik.mbank.mylibrary)
extra=$(IFS=:; echo "${packages[*]}")

# skip aapt (and so javac's full rebuild) when nothing it reads has changed
inputs="$(cat "$TARGET/aars.txt") compat=$COMPAT"
if [ -f "$APK" ] && [ "$inputs" = "$(cat "$OUT/inputs.txt" 2>/dev/null)" ] &&
   [ -z "$(find "$MANIFEST" "$MAIN/res" "$MAIN/assets" -newer "$APK" 2>/dev/null | head -n1)" ]; then
  echo "aapt: up to date"
else
  rm -rf "$GEN" "$APK"; mkdir -p "$GEN"
  ( set -x
    "$AAPT" package -f -m --auto-add-overlay \
      -M "$MANIFEST" -I "$FRAMEWORK_RES" \
      "${app[@]}" "${res[@]}" \
      ${extra:+--extra-packages "$extra"} \
      -J "$GEN" -F "$APK" )
  echo "$inputs" > "$OUT/inputs.txt"
  echo "aapt: app + $(( ${#res[@]} / 2 )) AAR res dirs, R.java for ${#packages[@]} AAR packages -> $APK"
fi

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$MANIFEST" "$APK" > "$CONFIG"
