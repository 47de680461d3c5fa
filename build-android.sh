#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin copied to target/aars onto the class path, then makes
# R.java for the app and every AAR package and the resources APK with Debian's aapt.
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
t=$base/target
gen=$t/generated-sources/r
rm -rf "$t/aar" "$gen"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$gen"
res=()
pkgs=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    out=$t/classes
    case $name in androidx.*) out=$t/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$out" && jar xf "$jar")
    done
    rm -rf "$out/META-INF"
    case $name in androidx.*) continue ;; esac
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
if ! aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
        -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
        -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
        --extra-packages "$extra" -F "$t/resources.ap_" > "$t/aapt.log" 2>&1; then
    cat "$t/aapt.log"
    exit 1
fi
rm -f "$gen/com/nordator/baixingchou/Manifest.java"
