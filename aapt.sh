#!/bin/bash
# Compile app + AAR resources with Debian's aapt (v1) against API 29 framework-res.apk:
#   target/aapt/resources.ap_ (Robolectric's binary resources) and
#   target/generated-sources/r/**/R.java (app package, every AAR package, extra packages).
# Usage: aapt.sh BASEDIR BUILD_DIR EXTRA_PACKAGES(colon-separated, may be empty)
set -euo pipefail
B=$1 T=$2 EXTRA=${3:-}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
W=$T/aapt; G=$T/generated-sources/r
KEEP="androidx.navigation.common androidx.lifecycle.runtime"
rm -rf "$W" "$G"; mkdir -p "$W" "$G"
aapt dump resources $FW | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$W/fw-attrs.txt"

fix() { # rewrite one res dir into what aapt v1 and API 29 accept (idempotent)
  local r=$1
  find "$r" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +   # API 30+ only
  find "$r" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find "$r" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +  # forward refs
  grep -rho '<macro name="[^"]*">[^<]*</macro>' "$r" \
    | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1([<"])|\2\\1|g#' > "$W/macros.sed" || true
  if [ -s "$W/macros.sed" ]; then
    find "$r" -name '*.xml' -exec sed -i -E -f "$W/macros.sed" -e '/<macro name=/d' {} +
  fi
  # framework attrs newer than API 29: a styleable keeps a placeholder attr, so the library's
  # R.styleable.X_android_Y index still exists; a style item setting one is dropped
  for a in $( (grep -rhoE '<(attr|item) name="android:[A-Za-z0-9_]+"' "$r" || true) \
      | sed -E 's/.*android:(.*)"/\1/' | sort -u | comm -23 - "$W/fw-attrs.txt"); do
    grep -rlE "<(attr|item) name=\"android:$a\"" "$r" | xargs sed -i -E \
      -e "s#<attr name=\"android:$a\"#<attr format=\"reference|string|color|dimension|boolean|integer|float|fraction\" name=\"android_$a\"#" -e "/<item name=\"android:$a\"/d"
  done
}

for k in aar aar-test; do  # unzip target/aar-files/G.A.aar to target/aar/G.A (same for test)
  rm -rf "$T/$k"; mkdir -p "$T/$k"
  for f in "$T/$k-files"/*.aar; do [ -e "$f" ] && unzip -q -o "$f" -d "$T/$k/$(basename "$f" .aar)"; done
done
cp -r "$B/src/main/res" "$W/res"; fix "$W/res"
S=(-S "$W/res"); X=$EXTRA
for d in "$T"/aar/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case " $KEEP " in *" $p "*) ;; *) X="$X:$p" ;; esac  # the tree holds its own R for these
  if [ -d "$d/res" ]; then fix "$d/res"; S+=(-S "$d/res"); fi
done
A=(); [ -d "$B/src/main/assets" ] && A=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -I $FW "${S[@]}" "${A[@]}" \
  --extra-packages "${X#:}" -J "$G" -F "$W/resources.ap_"
echo "aapt: $(find "$G" -name R.java | wc -l) R.java files, $W/resources.ap_"
