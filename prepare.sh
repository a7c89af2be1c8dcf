#!/usr/bin/env bash
# Run by Maven before compiling: puts the classes of every AAR on the class path (target/classes), makes R and
# the resource apk that Robolectric reads with Debian's aapt, and builds the photo filters stand-in's native
# library with gcc. Arguments: the JDK's home, for jni.h, and the build directory.
set -euo pipefail
cd "$(dirname "$0")"
java_home=$1
t=$2
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/native $t/generated-sources/r
res=()
packages=()
for aar in $t/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qq -o "$jar" -d $t/classes -x "META-INF/*" >/dev/null; fi
    done
    if [ -d "$d/res" ]; then
        # aapt v1 refuses some resource XML of aapt2's time: rewritten to the older forms it takes
        find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e \
            's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$d/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        res+=(-S "$d/res")
        packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J $t/generated-sources/r -F $t/resources.ap_
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    -o $t/native/libNativeImageProcessor.so stubs/native/NativeImageProcessor.c
