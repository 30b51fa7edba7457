#!/usr/bin/env bash
# The Android steps that Maven has no plugin for, run by the pom before javac:
# 1. the unpacked AARs' resources get the three text fixes that Debian's aapt (1) needs;
# 2. aapt compiles them with the app's into the R classes and the resource APK that Robolectric reads;
# 3. the AARs' classes are unpacked beside the app's, so javac and the tests see them;
# 4. the Kotlin sources are compiled, with the android-extensions plugin for the layouts' views.
# Arguments: Maven's compile class path and the Kotlin compiler's class path.
set -euo pipefail
cd "$(dirname "$0")/.."
compile_cp=$1
kotlin_cp=$2
app=com.norvafen.rooaq.editor

res=()
pkgs=()
for file in target/aars/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
done
for aar in target/aars/*/; do
  if [ -d "$aar/res" ]; then
    find "$aar/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$aar/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$aar/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools target/classes
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$app
PROPS

rm -rf target/aar-classes
mkdir -p target/aar-classes
for jar in target/aars/*/classes.jar target/aars/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d target/aar-classes
done

# Kotlin reads the AARs' classes from their own folder, not from its output folder.
plugin=$(tr ':' '\n' <<<"$kotlin_cp" | grep '/kotlin-android-extensions-[0-9]')
java -cp "$kotlin_cp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -d target/classes -jvm-target 1.8 \
  -no-stdlib -no-reflect -Xskip-metadata-version-check -nowarn \
  -cp "target/aar-classes:${compile_cp#"$PWD/target/classes:"}" \
  -Xplugin="$plugin" \
  -P "plugin:org.jetbrains.kotlin.android:package=$app,plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
  src/main/java stubs target/generated-sources/r
cp -r target/aar-classes/. target/classes/
