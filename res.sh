# Fetches each aar alone (their poms name their dependencies as jars); aapt builds R.
set -e
mkdir -p target && cd target
rm -rf aarx gen && mkdir -p aarx gen classes
S=""; P=""
for a in \
  androidx.activity:activity:1.0.0 androidx.appcompat:appcompat-resources:1.2.0 \
  androidx.appcompat:appcompat:1.2.0 androidx.arch.core:core-runtime:2.0.0 \
  androidx.cardview:cardview:1.0.0 androidx.coordinatorlayout:coordinatorlayout:1.1.0 \
  androidx.core:core:1.3.0 androidx.customview:customview:1.0.0 \
  androidx.drawerlayout:drawerlayout:1.0.0 androidx.fragment:fragment:1.1.0 \
  androidx.interpolator:interpolator:1.0.0 androidx.lifecycle:lifecycle-livedata-core:2.0.0 \
  androidx.lifecycle:lifecycle-runtime:2.1.0 androidx.lifecycle:lifecycle-viewmodel:2.1.0 \
  androidx.localbroadcastmanager:localbroadcastmanager:1.0.0 \
  androidx.recyclerview:recyclerview:1.1.0 androidx.savedstate:savedstate:1.0.0 \
  androidx.swiperefreshlayout:swiperefreshlayout:1.0.0 \
  androidx.vectordrawable:vectordrawable-animated:1.1.0 androidx.vectordrawable:vectordrawable:1.1.0 \
  androidx.viewpager:viewpager:1.0.0 com.google.android.material:material:1.2.1 \
  androidx.test:monitor:1.8.0; do
  IFS=: read g n v <<< "$a"
  f=~/.m2/repository/${g//.//}/$n/$v/$n-$v.aar
  [ -f $f ] || mvn -q -B dependency:get -Dartifact=$a:aar -Dtransitive=false
  n=aarx/$n; unzip -qo "$f" -d "$n"
  [ -f "$n/classes.jar" ] && unzip -qo "$n/classes.jar" -d classes
  if [ -n "$(ls "$n/res" 2>/dev/null)" ]; then
    S="$S -S $n/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_ --extra-packages ${P#:}
