#!/usr/bin/env bash
# Run by the build (pom.xml) once Maven has fetched the Android libraries of android.deps into
# target/aar: puts their classes beside the compiled ones (main, and test for the test libraries),
# and makes with aapt the R classes and the resource package that Robolectric loads.
set -eu
shopt -s nullglob
cd target
res=() packages=()
for scope in main test; do
  classes=$([ $scope = main ] && echo classes || echo test-classes)
  mkdir -p $classes
  for jar in aar/$scope/*.jar; do unzip -qo "$jar" -d $classes; done
  for lib in aar/$scope/*.aar; do
    dir=aar/unpacked/$scope/$(basename "$lib" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$lib" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d $classes
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    if [ -d "$dir/res" ]; then
      # aapt 1 knows neither <id name=…/> nor android:lStar (API 31)
      find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' {} +
      res+=(-S "$dir/res")
    fi
  done
  rm -f $classes/module-info.class
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --non-constant-id \
  -I /usr/share/android-framework-res/framework-res.apk -M ../src/main/AndroidManifest.xml \
  "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F pedometer.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$(cd ../src/main && pwd)/AndroidManifest.xml
android_resource_apk=$PWD/pedometer.ap_
android_custom_package=com.dordalix.pedometer
PROPERTIES
