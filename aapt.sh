#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin has copied every
# AAR dependency to target/aar. Maven puts no AAR on a class path, so this script:
#  1. unzips each AAR, and its classes.jar (+ libs/*.jar) into target/classes (javac + surefire see it);
#  2. links app + library resources with Debian's aapt (API 29) into target/app.ap_;
#  3. compiles R for the app and for every library package that has an R.txt into target/classes;
#  4. writes Robolectric's build-system config pointing at target/app.ap_ (binary resources).
set -euo pipefail
cd "$(dirname "$0")"
PKG=com.lanralix.driverapp
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/r && mkdir -p $T/aar-x $T/r $T/classes/com/android/tools

res=() libpkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then   # this library's code uses its own R class
    libpkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $T/aar   # consumed; copy-dependencies recopies next build, so no stale versions pile up
extras=$(printf '%s\n' "${libpkgs[@]}" | sort -u | grep -vx "$PKG" | paste -sd:)

# App res first: the first -S wins. --auto-add-overlay lets later -S dirs add new resources.
aapt package -f -m --auto-add-overlay -I $FW -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "$extras" -J $T/r -F $T/app.ap_
"${JAVA_HOME:+$JAVA_HOME/bin/}javac" -nowarn -encoding UTF-8 --release 8 -d $T/classes $(find $T/r -name R.java)

cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$PKG
PROPS
