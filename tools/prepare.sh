#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path,
# picks the sources to compile and makes R and the resource apk with Debian's aapt.
# Usage: tools/prepare.sh list|all   (all: ignore tools/left-out.txt)
set -euo pipefail
cd "$(dirname "$0")/.."
mode=${1:-list}
t=target
framework=/usr/share/android-framework-res/framework-res.apk

# 1. Each AAR (copied by maven-dependency-plugin into target/aars), unpacked into target/aar/NAME:
#    its classes into target/classes, its res (less the attributes that aapt v1 can't read)
#    into target/aar-res/NAME.
mkdir -p $t/classes $t/aar-res $t/aar
for file in $t/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar=$t/aar/$name/
  stamp=$t/aar-res/$name.done
  [ -e "$stamp" ] && continue
  rm -rf "$aar" && unzip -qo "$file" -d "$aar"
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  if [ -d "$aar"res ]; then
    rm -rf "$t/aar-res/$name"
    cp -r "$aar"res "$t/aar-res/$name"
    # folders for API 30+ name framework resources that the API 29 framework-res lacks
    find "$t/aar-res/$name" -maxdepth 1 -type d -regex '.*-v[3-9][0-9].*' -exec rm -rf {} +
    # What aapt v1 can't read: the API 31+ attribute lStar, android: attributes re-declared with a
    # format, ids used before their @+id, <id> tags, fraction dimens and @macro references (each replaced by the macro's value).
    find "$t/aar-res/$name" -name '*.xml' -print0 | xargs -0r perl -0pi -e '
      s#"\@id/#"\@+id/#g if $ARGV =~ m#/layout[^/]*/#;
      s#^\s*<(item|attr) name="android:lStar".*\n##mg; s#\s+android:lStar="[^"]*"##g;
      s#<attr format="[^"]*" (name="android:[^"]*")#<attr $1#g; s#<attr (name="android:[^"]*") format="[^"]*"#<attr $1#g;
      s#<id name=#<item type="id" name=#g; s#<dimen (name="[^"]*")>([\d.]+%)</dimen>#<item $1 type="dimen" format="fraction">$2</item>#g;'
    find "$t/aar-res/$name" -name '*.xml' -print0 | xargs -0r perl -0 -e '
      my %m; for (@ARGV) { open F, $_; my $c = <F>; $m{$1} = $2 while $c =~ m#<macro name="([^"]+)">([^<]*)</macro>#g }
      my $sub = sub { $_[0] =~ s#\@macro/([\w.]+)#$m{$1} // "\@macro/$1"#ge for 1..5 };
      for (@ARGV) { open F, $_; my $c = <F>; close F; my $o = $c;
        $c =~ s#\s*<macro name="[^"]+">[^<]*</macro>##g; $sub->($c);
        if ($c ne $o) { open F, ">", $_; print F $c; close F } }'
  fi
  touch "$stamp"
done

# 2. The sources: src/main/java less the R$ fragments (aapt makes R) and, in list mode,
#    less the files named in tools/left-out.txt (one path under src/main/java a line, # comments).
rm -rf $t/src-main
cp -r src/main/java $t/src-main
find $t/src-main -name 'R$*.java' -delete
if [ "$mode" = list ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' tools/left-out.txt | awk NF | while read -r f; do
    rm -f "$t/src-main/$f"
  done
fi

# 3. R for the app and for each library package, and the resource apk Robolectric reads.
res_args=(-S src/main/res)
pkgs=()
for aar in $t/aar/*/; do
  name=$(basename "$aar")
  [ -d "$t/aar-res/$name" ] && res_args+=(-S "$t/aar-res/$name")
  pkg=$(grep -o 'package="[^"]*"' "$aar"AndroidManifest.xml | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
rm -rf $t/generated-sources/r
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $framework "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  --extra-packages "$extra" -J $t/generated-sources/r -F $t/res.ap_
# Library code reads ColorStateListItem_android_lStar, whose attribute was dropped above: point it at lStar.
find $t/generated-sources/r -name R.java -print0 | xargs -0r perl -pi -e \
  's#^(\s*)(public static )(final )?int ColorStateListItem_lStar = (\d+);#$&\n$1$2$3int ColorStateListItem_android_lStar = $4;#'
