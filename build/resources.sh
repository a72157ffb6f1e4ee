#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes.jar into target/classes, res/ for aapt),
# pins the app's resources to the values of its id tables (public.xml) and runs Debian's aapt:
# R.java into target/generated-sources/r, compiled resources into target/resources.ap_.
# Usage: build/resources.sh [TARGET_DIR] [R_OUT]
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$root/target}
r_out=${2:-$target/generated-sources/r}
mkdir -p "$target/classes" "$target/aar" "$r_out"
res_args=() res_dirs=() packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        res_dirs+=("$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
python3 "$root/build/public_xml.py" "$target/generated-res" "$root/src/main/java/com/lorrorex/zhiyuan" \
    "$root/src/main/res" "${res_dirs[@]}"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$root/src/main/res" -S "$target/generated-res" "${res_args[@]}" \
    "${assets[@]}" --extra-packages "$extra" \
    -J "$r_out" -F "$target/resources.ap_"
