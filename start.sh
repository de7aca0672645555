#!/usr/bin/env bash
# The start command: ./start.sh DATA_FOLDER ACTIVITY [-e KEY VALUE | --ei KEY INT]...
# Builds, then lets Robolectric create the app and the screen (see README).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q ${BUILD_DIR:+-DbuildDir=$BUILD_DIR} test-compile dependency:build-classpath -Dmdep.outputFile=${BUILD_DIR:-target}/start.classpath -Dmdep.includeScope=test
exec java -Drobolectric.usePreinstrumentedJars=false ${START_WAIT:+-Dstart.wait=$START_WAIT} \
  -cp "${BUILD_DIR:-target}/test-classes:${BUILD_DIR:-target}/classes:$(cat ${BUILD_DIR:-target}/start.classpath)" \
  com.jd.lib.jdcustomchannel.start.StartScreen "$@"
