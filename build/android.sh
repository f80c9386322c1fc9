#!/usr/bin/env bash
# Prepares what Maven can't: copies the sources listed in build/sources.list, and the stand-ins
# of libraries that are not served (stubs/java), to target/src,
# puts each AAR's classes on the class path (target/classes), and runs Debian's aapt on
# src/main/res and the AARs' res to make the R classes and the resource package that
# Robolectric loads (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/src $T/generated-sources/r
mkdir -p $T/src $T/generated-sources/r $T/classes/com/android/tools
sed -e "/^#/d" -e "/^$/d" build/sources.list | tar -C src/main/java -cf - -T - | tar -C $T/src -xf -
[ -d stubs/java ] && cp -r stubs/java/. $T/src/

res=(-S src/main/res)
pkgs=(com.lanvonex.core com.appboy.ui)
for f in $T/aars/*.aar; do
  aar=${f%.aar}/
  [ -d "$aar" ] || unzip -qo "$f" -d "$aar"
  if [ ! -f "$aar/.on-class-path" ]; then
    [ -f "$aar/classes.jar" ] && unzip -qqo "$aar/classes.jar" -d $T/classes
    for lib in "$aar"libs/*.jar; do [ -f "$lib" ] && unzip -qqo "$lib" -d $T/classes; done
    touch "$aar/.on-class-path"
  fi
  if [ -f "$aar/R.txt" ] && [ -s "$aar/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    # AndroidX twins of the support library keep their R classes but not their clashing res
    case "$f" in *.appcompat-1.*|*.core-1.*|*.coordinatorlayout-1.*) ;; *) [ -d "$aar/res" ] && res+=(-S "$aar/res") ;; esac
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.bbv.player
PROPS
