#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the AARs that copy-dependencies left in target/aar (the app's)
# and target/aar-test (the tests'), puts their classes on the class paths, and links the app's resources
# with theirs into target/app.ap_, writing the libraries' R classes; the app keeps its own R.java.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aars generated-sources/r && mkdir -p aars classes test-classes generated-sources/r
res=() pkgs=()
for aar in aar/*.aar aar-test/*.aar; do
  [ -f "$aar" ] || continue
  dir=aars/$(basename "$aar" .aar) out=classes
  [[ $aar == aar-test/* ]] && out=test-classes
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ $out = classes ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  -F app.ap_ -J generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm generated-sources/r/online/zenrodor/remote/R.java
