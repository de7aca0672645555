#!/usr/bin/env bash
# The start command: ./start.sh DATA_FOLDER ACTIVITY [-e KEY VALUE | --ei KEY INT]...
# Builds, then lets Robolectric create the app and the screen (see README).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/start.classpath -Dmdep.includeScope=test
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/start.classpath)" \
  com.jd.lib.jdcustomchannel.start.StartScreen "$@"
