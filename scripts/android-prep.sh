#!/usr/bin/env bash
# Prepares an Android source set for a plain Maven/JVM build (no Android SDK, no Gradle).
#  1. unpacks the AAR files that maven-dependency-plugin:copy-dependencies put into
#     target/aar-main (compile scope) and target/aar-test (test-only scope) and merges
#     their classes.jar (+ libs/*.jar) into target/classes resp. target/test-classes,
#  2. runs Debian's aapt over src/main/res + the AARs' res dirs (and the assets of both), producing R.java for the
#     app package, every --extra-packages package and every AAR package, plus the binary
#     resource APK (resources.ap_) with assets, for Robolectric,
#  3. writes R2.java (ButterKnife style, compile-time constants) for the packages given,
#  4. writes com/android/tools/test_config.properties for Robolectric.
#  5. copies src/main/java, less the excluded sources, to target/built-src (what the compilers read),
#  6. writes BuildConfig.java for the app package and the extra packages, with the fields given.
# usage: android-prep.sh <basedir> <builddir> <extra-packages(colon sep)> <r2-packages(colon sep)> [res-skip-prefixes(colon sep)]
#        [excludes (whitespace sep, paths below src/main/java, globs)] [buildconfig fields (";" sep)]
#   res-skip-prefixes: AAR file-name prefixes (groupId.artifactId-version) whose res/ is NOT linked (their R class is
#   still generated). Use "androidx." when AndroidX AARs (e.g. from play-services 17+) sit beside support 28: their
#   attrs clash with support-compat's ("already defined with incompatible format").
set -euo pipefail
BASE=$(cd "$1" && pwd); BUILD=$2; EXTRA=${3:-}; R2PKGS=${4:-}; RES_SKIP=${5:-}; EXCLUDES=${6:-}; FIELDS=${7:-}
mkdir -p "$BUILD"; BUILD=$(cd "$BUILD" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prep: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
GEN=$BUILD/generated-sources/r
AAR_DIR=$BUILD/aar
APK=$BUILD/resources.ap_

# --- 1. AARs --------------------------------------------------------------
explode() { # $1 = dir with *.aar, $2 = classes output dir, $3 = unpack root
  local src=$1 out=$2 root=$3 f n tmp
  mkdir -p "$out" "$root"
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar)
    rm -rf "$root/$n"; mkdir -p "$root/$n"
    (cd "$root/$n" && jar xf "$f")
    tmp=$(mktemp -d)
    for j in "$root/$n"/classes.jar "$root/$n"/libs/*.jar; do
      [ -f "$j" ] && (cd "$tmp" && jar xf "$j")
    done
    rm -rf "$tmp/META-INF"
    cp -R "$tmp"/. "$out"/ 2>/dev/null || true
    rm -rf "$tmp"
  done
}
explode "$BUILD/aar-main" "$BUILD/classes" "$AAR_DIR/main"
explode "$BUILD/aar-test" "$BUILD/test-classes" "$AAR_DIR/test"

# --- 2. aapt ----------------------------------------------------------------
S_ARGS=(-S "$RES")
PKGS=()
SKIPS=(); [ -n "$RES_SKIP" ] && IFS=: read -r -a SKIPS <<<"$RES_SKIP"
skip_res() { local b; b=$(basename "$1"); for p in "${SKIPS[@]}"; do [[ $b == "$p"* ]] && return 0; done; return 1; }
[ -n "$EXTRA" ] && IFS=: read -r -a PKGS <<<"$EXTRA"
if [ -d "$AAR_DIR/main" ]; then
  for d in "$AAR_DIR"/main/*/; do
    [ -d "$d" ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && ! skip_res "$d"; then S_ARGS+=(-S "${d%/}/res"); fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  done
fi
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
EXTRA_ALL=$(printf '%s\n' "${PKGS[@]}" | grep -v "^$APP_PKG\$" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
# assets: the app's, then each AAR's (the app's win), as the Android build merges them
MERGED_ASSETS=$BUILD/merged-assets
rm -rf "$MERGED_ASSETS"; mkdir -p "$MERGED_ASSETS"
for d in "$AAR_DIR"/main/*/assets; do [ -d "$d" ] && cp -R "$d"/. "$MERGED_ASSETS"/; done
[ -d "$ASSETS" ] && cp -R "$ASSETS"/. "$MERGED_ASSETS"/
A_ARGS=(-A "$MERGED_ASSETS")
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${S_ARGS[@]}" "${A_ARGS[@]}" -I "$FRAMEWORK" \
  -J "$GEN" ${EXTRA_ALL:+--extra-packages "$EXTRA_ALL"} -F "$APK"
{ set +x; } 2>/dev/null

# --- 3. R2 ------------------------------------------------------------------
if [ -n "$R2PKGS" ]; then
  IFS=: read -r -a R2A <<<"$R2PKGS"
  for p in "${R2A[@]}"; do
    d=$GEN/${p//.//}
    [ -f "$d/R.java" ] || { echo "android-prep: no R.java for $p (add it to the extra packages)" >&2; exit 1; }
    sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
  done
fi

# --- 4. Robolectric's build-system config ------------------------------------
CFG=$BUILD/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
echo "android-prep: R.java for $APP_PKG${EXTRA_ALL:+:$EXTRA_ALL}; apk $APK"

# --- 5. the sources that are built ----------------------------------------------
SRC=$BUILD/built-src
rm -rf "$SRC"; cp -R "$BASE/src/main/java" "$SRC"
( cd "$SRC" && set -f && for e in $EXCLUDES; do set +f; rm -rf $e; set -f; done )
echo "android-prep: $(find "$SRC" -name '*.java' -o -name '*.kt' | wc -l) sources built, $(find "$BASE/src/main/java" -name '*.java' -o -name '*.kt' | wc -l) in src/main/java"

# --- 6. BuildConfig ---------------------------------------------------------------
for p in "$APP_PKG" ${EXTRA//:/ }; do
  d=$GEN/${p//.//}; mkdir -p "$d"
  {
    echo "package $p;"
    echo "public final class BuildConfig {"
    echo "  public static final boolean DEBUG = true;"
    echo "  public static final String APPLICATION_ID = \"$APP_PKG\";"
    IFS=';' read -r -a FA <<<"$FIELDS"
    for f in "${FA[@]}"; do [ -n "$f" ] && echo "  public static final $f;"; done
    echo "}"
  } > "$d/BuildConfig.java"
done
