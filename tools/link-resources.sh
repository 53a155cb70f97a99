#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# class path (target/classes, and target/test-classes for test-only AARs) and links the app's
# res/ with theirs through Debian's aapt, which writes R for the app and for each library package
# that reads its own R, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rdir=$target/generated-sources/r
libres=()

unpack() { # aar, class folder
  local aar=$1 dir=$target/aar/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir" "$2"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF'; done
  if [ -d "$dir/res" ]; then
    # aapt v1 rejects <id name="x"/> in values; <item type="id"> is the same resource.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
    libres+=(-S "$dir/res")
  fi
  return 0
}
for aar in "$target"/aars/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aars/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

# android:lStar (API 31) is newer than Debian's framework-res: a tiny package "android" declares it.
lstar=$target/lstar
mkdir -p "$lstar/res/values"
cat > "$lstar/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$lstar/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$lstar/AndroidManifest.xml" -S "$lstar/res" -I "$framework" -F "$lstar/lstar.apk"

packages=androidx.activity:androidx.appcompat:androidx.appcompat.resources:androidx.compose.foundation:androidx.compose.ui:androidx.coordinatorlayout:androidx.core:androidx.customview.poolingcontainer:androidx.databinding.library:androidx.fragment:androidx.gridlayout:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.preference:androidx.recyclerview:androidx.savedstate:androidx.startup:androidx.transition:androidx.window
rm -rf "$rdir" && mkdir -p "$rdir"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" \
  "${assets[@]}" -I "$framework" -I "$lstar/lstar.apk" -J "$rdir" --extra-packages "$packages" \
  -F "$target/resources.ap_" 2>&1 | grep -v 'is beyond type entryCount' || true
[ -f "$rdir/com/lorvonix/alarms/pro/R.java" ] || { echo "aapt failed" >&2; exit 1; }
