#!/usr/bin/env bash
# Unpacks the AARs that libs.xml copied, as an Android build would: their classes into
# target/libs/classes, their resources into one aapt run with the app's, which writes the R classes
# and target/libs/app.ap_ (the resource package Robolectric loads).
set -euo pipefail
out=target/libs
mkdir -p "$out/classes" "$out/r"
res=() packages=()
for aar in "$out"/deps/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q "$aar" -d "$dir"
    jar="$dir/classes.jar"
    if [[ $aar == */sectioned-recyclerview-* ]]; then
        # Built on the old support library: rename it to androidx, as Jetifier does.
        printf '%s\n' 'rule android.support.v7.widget.** androidx.recyclerview.widget.@1' \
            'rule android.support.v4.util.** androidx.collection.@1' \
            'rule android.support.annotation.** androidx.annotation.@1' > "$dir/rules.txt"
        java -cp "$out/deps/*" org.pantsbuild.jarjar.Main process "$dir/rules.txt" "$jar" "$dir/jetified.jar"
        jar="$dir/jetified.jar"
    fi
    [[ -f $jar ]] && unzip -q -o "$jar" -d "$out/classes"
    if [[ -d $dir/res ]]; then
        # aapt v10 does not know <id name="..."/> in values.
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" -F "$out/app.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
