#!/bin/sh
# Packs the app's resources into target/resources.ap_ under R.java's ids.
# $1: the local Maven repository; $2: the android-all version to compile against.
set -e
r=src/main/java/online/zalvetra/print3d/staff/R.java
o=target/res
rm -rf $o
mkdir -p target
cp -r src/main/res $o

awk '/static final class/ { t = $5 }
/public static int/ { n = $4; if (t == "style") gsub("_", ".", n); sub(";", "", $6)
    print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>" }
BEGIN { print "<resources>" } END { print "</resources>" }' $r > $o/values/public.xml

for p in @expo/vector-icons@15.1.1 @expo-google-fonts/material-symbols@0.4.56 expo-router@59.0.1; do
    d=target/node_modules/${p%@*}
    if [ ! -d $d ]; then
        t=$(cd target && npm pack -q $p)
        mkdir -p $d
        tar xzf target/$t -C $d --strip-components=1
    fi
done
find target/node_modules -name '*.ttf' -o -name '*.png' -o -name '*.xml' | while read f; do
    n=$(echo "node_modules/${f#target/node_modules/}" | sed 's/\.[^.]*$//' | tr A-Z a-z | tr -cd 'a-z0-9_/' | tr / _)
    if grep -q "int $n =" $r; then
        case $f in *.ttf) cp "$f" $o/raw/$n.ttf ;; *) cp "$f" $o/drawable/$n.${f##*.} ;; esac
    fi
done

aapt package -f -M src/main/AndroidManifest.xml -S $o \
    -I $1/org/robolectric/android-all/$2/android-all-$2.jar \
    -F target/resources.ap_
(cd target && jar xf $1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar)
