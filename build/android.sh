#!/bin/bash
# What Maven can't do for an Android app: unpack the AARs (jetifying the support-library ones) onto the
# class path, run aapt for R and the resource package, and make the backend stand-in's TLS keystore.
set -e
cd "$(dirname "$0")/.."
T=target; A=$T/aars
mkdir -p $T/classes $T/generated-sources/aapt $T/tls
if [ ! -f $A/.unpacked ] || [ pom.xml -nt $A/.unpacked ]; then
    pairs=""
    for f in $A/tangram-*.aar $A/virtualview-*.aar $A/vlayout-*.aar $A/ultraviewpager-*.aar $A/ucrop-*.aar $A/library-2.4.1.1.aar $A/jiaozivideoplayer-*.aar; do
        mkdir -p $A/jetified; pairs="$pairs $f $A/jetified/$(basename $f)"
    done
    java -cp "$T/jetifier/*" build/Jetify.java $pairs
    for f in $A/jetified/*.aar; do [ -f "$f" ] && mv -f $f $A/; done
    for f in $A/*.aar; do
        d=$A/$(basename $f .aar); rm -rf $d; unzip -q -o $f -d $d
        [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*' 2>/dev/null || true
        # aapt v1 reads ids only in the <item type="id"> form
        [ -d $d/res ] && find $d/res -path '*/values*/*.xml' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; done
    done
    touch $A/.unpacked
fi
res=""; pkgs=""
for d in $A/*/; do
    if [ -d $d/res ] && [ -s $d/R.txt ]; then
        res="$res -S $d/res"
        pkgs="$pkgs:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)"
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "${pkgs#:}" -M src/main/AndroidManifest.xml \
    -S src/main/res $res -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/aapt -F $T/app-res.apk
if [ ! -f $T/tls/stub.p12 ] || [ stubs/hosts -nt $T/tls/stub.p12 ]; then
    san=$(sed 's/#.*//' stubs/hosts | tr -s ' \t' '\n' | grep -v -E '^$|^[0-9.:]+$' | sort -u | sed 's/^/dns:/' | paste -sd, -)
    rm -f $T/tls/stub.p12
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost -ext SAN=$san \
        -storetype PKCS12 -keystore $T/tls/stub.p12 -storepass changeit -keypass changeit
fi
