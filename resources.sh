#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the classes of the AARs that Maven copied to target/aars into
# target/classes and links the app's resources with theirs by Debian's aapt into target/resources.ap_,
# generating the libraries' R classes. The app's own R.java and androidx/cardview/R.java are kept.
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FW ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip
fi
T=target
rm -rf $T/aar $T/res0 $T/pins $T/generated-sources/aapt
mkdir -p $T/aar $T/classes $T/pins/values $T/generated-sources/aapt
libs=() packages=()
for aar in $T/aars/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 does not know <id name="..."/>
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        libs+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# aapt v1 wants type 0x01 to be attr or empty, and the app pins attr at 0x04: a first pass without
# public.xml lists every resource, then each type that public.xml leaves unpinned gets a free type id.
cp -r src/main/res $T/res0 && rm $T/res0/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -S $T/res0 "${libs[@]}" \
    -P $T/res1.xml -F $T/res1.ap_
awk -F'"' '
    BEGIN { n = 1; print "<resources>" }
    FNR == NR { if (/<public /) { pinned[$2] = 1; used[substr($6, 5, 2)] = 1 } next }
    /<public / && !($2 in pinned) {
        pinned[$2] = 1
        do id = sprintf("%02x", ++n); while (id in used)
        printf "    <public type=\"%s\" name=\"%s\" id=\"0x7f%s0000\"/>\n", $2, $4, id
    }
    END { print "</resources>" }' src/main/res/values/public.xml $T/res1.xml > $T/pins/values/public.xml

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -S src/main/res -S $T/pins \
    "${libs[@]}" -F $T/resources.ap_ -J $T/generated-sources/aapt \
    --custom-package com.quarerix.rocketboostily --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm -rf $T/generated-sources/aapt/com/quarerix $T/generated-sources/aapt/androidx/cardview
