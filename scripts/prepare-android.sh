#!/usr/bin/env bash
# Run by Maven in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied the
# AARs to target/aars/{main,test}. Does the part of the Android Gradle Plugin this build needs:
#  1. unzips each AAR into target/aar/{main,test}/NAME and its classes.jar (+ libs/*.jar) into
#     target/classes or target/test-classes;
#  2. links app + AAR resources with aapt v1 into target/app-res.apk and writes R.java for the
#     app and for every AAR package (--extra-packages) into target/generated-sources/aapt.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T=$BASE/target
FW=/usr/share/android-framework-res/framework-res.apk

command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FW" ] || "$BASE/scripts/install-aapt.sh"

unpack() { # $1: main|test, $2: where the classes go
  rm -rf "$T/aar/$1" && mkdir -p "$T/aar/$1" "$2"
  for aar in "$T/aars/$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar/$1/$(basename "$aar" .aar)
    unzip -q "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    rm "$aar" # copy-dependencies copies them again next build, so an old version never lingers here
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack main "$T/classes"
unpack test "$T/test-classes"

RES_ARGS=(); PKGS=()
for d in "$T"/aar/main/*/; do
  if [ -d "$d/res" ]; then
    RES_ARGS+=(-S "$d/res")
    # what aapt2 accepts and aapt v1 rejects:
    #  <id name="x"/> (lifecycle 2.6, savedstate 1.2)                       -> <item name="x" type="id"/>
    #  <attr format="float" name="android:alpha"/> (constraintlayout 2.0)  -> <attr name="android:alpha"/>
    #  "@id/x" naming an id declared later or elsewhere (material 1.4)      -> "@+id/x"
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#"@id/#"@+id/#g' {} +
  fi
  # every AAR with a non-empty R.txt gets its own R class (same ids as the app's R)
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

GEN=$T/generated-sources/aapt
rm -rf "$GEN" && mkdir -p "$GEN"
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$GEN" \
  -F "$T/app-res.apk"

# The build's source directory is a mirror of src/main/java with links to its .java files only, so that
# kotlin-maven-plugin (which compiles every .kt file of the source roots) compiles only the .kt files that
# the POM names, while both compilers see every Java source.
rm -rf "$T/java-only" && mkdir -p "$T/java-only"
(cd "$BASE/src/main/java" && find . -name '*.java' | while read -r f; do
  mkdir -p "$T/java-only/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$T/java-only/$f"
done)
