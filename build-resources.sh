#!/usr/bin/env bash
# Run by Maven at initialize: unpacks the AARs in target/aar onto the class path, makes R and the resources APK with aapt.
set -e
t=target res=(-S src/main/res) packages=
for aar in $t/aar/*.aar; do
  d=${aar%.aar}; rm -rf $d; unzip -qo $aar -d $d
  for jar in $d/classes.jar $d/libs/*.jar; do [ ! -f $jar ] || unzip -qo $jar -d $t/classes; done
  [ ! -d $d/res ] || { res+=(-S $d/res); packages+=:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-); }
done
mkdir -p $t/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" --extra-packages ${packages#:} \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=app.royal.hdvideotube\n' \
  $PWD/src/main/AndroidManifest.xml $PWD/$t/resources.ap_ > $t/test-classes/com/android/tools/test_config.properties
