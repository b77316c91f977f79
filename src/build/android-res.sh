#!/bin/bash
# Unpacks the AARs, puts their classes on the class path, and runs Debian's aapt over the app's and the
# AARs' resources: R.java for every package, and the resource package that Robolectric reads.
# Arguments: basedir, build directory, framework-res.apk.
set -eo pipefail
exec </dev/null  # standard input belongs to the start command
B="$1"; T="$2"; FW="$3"
A="$T/android"; mkdir -p "$A" "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"
TOOLS="$A/tools/jetifier-core.jar:$A/tools/asm.jar:$A/tools/asm-commons.jar"

unpack() { # aar-file destination-classes-dir
  local aar="$1" out="$2" name dir
  name=$(basename "$aar" .aar); dir="$T/aars/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir/classes"
    unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      grep -rl '<id name=' "$dir/res" --include='*.xml' 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
    fi
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$dir/classes" -x 'META-INF/*' 2>&1 | grep -v 'caution: excluded' || true
    done
    case "$name" in androidx*|appcompat*|core-*|material-*) ;; *)
      if grep -rlc 'android/support/\|android/arch/' "$dir/classes" --include='*.class' >/dev/null 2>&1; then
        case "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)" in
          androidx.*|com.google.android.material*) ;;
          *) java -cp "$TOOLS" "$B/src/build/Jetify.java" "$dir/classes" ;;
        esac
      fi ;;
    esac
    touch "$dir/.done"
  fi
  cp -r "$dir/classes/." "$out/"
}

MAIN=$(tr ':' '\n' < "$A/aars-main.txt" | grep -v '^$' || true)
ALL=$(tr ':' '\n' < "$A/aars-all.txt" | grep -v '^$' || true)
RES=(); PKGS=(); ASSETS=()
for aar in $MAIN; do
  unpack "$aar" "$T/classes"
  dir="$T/aars/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ]; then
    RES+=(-S "$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$dir/assets" ]; then ASSETS+=(-A "$dir/assets"); fi
done
for aar in $ALL; do
  echo "$MAIN" | grep -cxF "$aar" >/dev/null || unpack "$aar" "$T/test-classes"
done

aapt package -f -x -M "$B/src/build/framework-supplement/AndroidManifest.xml" -S "$B/src/build/framework-supplement/res" \
  -I "$FW" -F "$A/framework-supplement.apk" 2>&1 | grep -v -e 'entry count inconsistent' -e 'Package not found for resource' || true

APP=(-S "$B/src/main/res")
[ -d "$B/src/main/assets" ] && APP+=(-A "$B/src/main/assets")
EXTRA=$(IFS=:; echo "${PKGS[*]}")
CMD=(aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -I "$FW" -I "$A/framework-supplement.apk"
  "${APP[@]}" "${RES[@]}" "${ASSETS[@]}" --extra-packages "$EXTRA"
  -J "$T/generated-sources/aapt" -F "$A/resources.ap_")
rm -f "$A/resources.ap_"
echo "${CMD[@]}" > "$A/aapt-command.txt"
"${CMD[@]}" 2>&1 | grep -v -e 'entry count inconsistent' -e 'Package not found for resource' -e '^ResourceType' || true
test -f "$A/resources.ap_"
