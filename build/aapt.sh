#!/usr/bin/env bash
# Run by Maven: unpacks the AARs, makes R and the resources with aapt for the app and Robolectric,
# and the hosts file and key store of the wallpaper host stand-in (stubs/host).
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
t=target
res=() packages=()
for aar in $t/aars/*.aar $t/aars-test/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
        classes=$t/classes
        [[ $aar == $t/aars-test/* ]] && classes=$t/test-classes
        mkdir -p "$d" "$classes"
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
        # aapt v1 takes ids only as <item type="id" name=...>.
        find "$d" -path '*/res/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    fi
    [[ $aar == $t/aars-test/* ]] && continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done

mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/panther.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/panther.ap_
android_custom_package=com.Telsalor.panther
EOF

printf '127.0.0.1 www.wallpapers.example\n127.0.0.1 localhost\n' > $t/hosts
[ -f $t/host.p12 ] || keytool -genkeypair -alias host -keyalg RSA -dname CN=www.wallpapers.example \
    -ext SAN=dns:www.wallpapers.example -validity 36500 -storetype PKCS12 \
    -keystore $t/host.p12 -storepass panther -keypass panther 2>/dev/null
