#!/bin/sh
# Unpacks the AARs that antrun copied to target/aar (main) and target/test-aar (tests) onto the
# class paths, and makes R for the app and for each AAR with resources with Debian's aapt.
set -e
cd target
rm -rf aar-x gen && mkdir -p aar-x gen classes test-classes
res= packages=
for aar in aar/*.aar test-aar/*.aar; do
  [ -f "$aar" ] || continue
  dir=aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  case $aar in test-*) out=test-classes ;; *) out=classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d $out; fi
  done
  if [ $out = classes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_ --extra-packages "${packages#:}"
javac -nowarn -d classes $(find gen -name R.java)
