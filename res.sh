# The android libraries come as aar files whose poms name their dependencies as jars, so Maven
# can't resolve them as dependencies: a pom made here copies them one by one to target/aar. Their
# classes go to target/classes, their resources are compiled with the app's by aapt into
# target/resources.ap_ and the R classes in target/gen.
set -e
mkdir -p target && cd target
AARS="
  androidx.activity:activity:1.0.0 androidx.annotation:annotation-experimental:1.0.0
  androidx.appcompat:appcompat-resources:1.2.0 androidx.appcompat:appcompat:1.2.0
  androidx.arch.core:core-runtime:2.0.0 androidx.cardview:cardview:1.0.0
  androidx.coordinatorlayout:coordinatorlayout:1.1.0 androidx.core:core:1.3.0
  androidx.cursoradapter:cursoradapter:1.0.0 androidx.customview:customview:1.0.0
  androidx.drawerlayout:drawerlayout:1.0.0 androidx.fragment:fragment:1.1.0
  androidx.interpolator:interpolator:1.0.0 androidx.lifecycle:lifecycle-livedata-core:2.0.0
  androidx.lifecycle:lifecycle-livedata:2.0.0 androidx.lifecycle:lifecycle-runtime:2.1.0
  androidx.lifecycle:lifecycle-viewmodel:2.1.0 androidx.loader:loader:1.0.0
  androidx.localbroadcastmanager:localbroadcastmanager:1.0.0 androidx.recyclerview:recyclerview:1.1.0
  androidx.savedstate:savedstate:1.0.0 androidx.swiperefreshlayout:swiperefreshlayout:1.0.0
  androidx.transition:transition:1.2.0 androidx.vectordrawable:vectordrawable-animated:1.1.0
  androidx.vectordrawable:vectordrawable:1.1.0 androidx.versionedparcelable:versionedparcelable:1.1.0
  androidx.viewpager2:viewpager2:1.0.0 androidx.viewpager:viewpager:1.0.0
  com.google.android.material:material:1.2.1 androidx.test:monitor:1.8.0
"
if [ ! -f aar/done ]; then
  I=""
  for a in $AARS; do
    IFS=: read g n v <<< "$a"
    I="$I<artifactItem><groupId>$g</groupId><artifactId>$n</artifactId><version>$v</version><type>aar</type></artifactItem>"
  done
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>aar</groupId><artifactId>aar</artifactId><version>1</version><build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.6.1</version><configuration><outputDirectory>aar</outputDirectory><artifactItems>$I</artifactItems></configuration></plugin></plugins></build></project>" > aar.xml
  mvn -q -B -f aar.xml dependency:copy
  touch aar/done
fi
rm -rf aarx gen && mkdir -p aarx gen classes
S=""; P=""
for a in aar/*.aar; do
  n=aarx/$(basename "$a" .aar); unzip -qo "$a" -d "$n"
  [ -f "$n/classes.jar" ] && unzip -qo "$n/classes.jar" -d classes
  if [ -n "$(ls "$n/res" 2>/dev/null)" ]; then
    S="$S -S $n/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_ --extra-packages com.midtrans.raygun$P
