# Build step run by Maven at generate-sources: puts each AAR's classes on the class path
# and makes R and the resource apk with aapt, for the app and for the libraries.
set -e
cd target
res=() pkgs=() seen=
for aar in aar/main/*.aar aar/test/*.aar; do
  dir=aar/x/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  out=classes; [[ $aar == aar/test/* ]] && out=test-classes
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  [[ $aar == aar/test/* || ! -d $dir/res ]] && continue
  sum=$(cd "$dir/res" && find . -type f -exec md5sum {} + | sort | md5sum)
  [[ $seen == *"$sum"* ]] && continue
  seen+=" $sum" res+=(-S "$dir/res")
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J generated-sources/r -F res.apk
cat > test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(realpath ../src/main/AndroidManifest.xml)
android_resource_apk=$(realpath res.apk)
android_custom_package=com.duowan.mobile.aar
P
