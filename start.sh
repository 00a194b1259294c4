#!/usr/bin/env bash
# Starts the program: the stand-in server on loopback, the app's base URL setting pointed at it,
# SplashActivity under Robolectric and each activity the app starts; prints each screen's text and
# saves its screenshot in app/target/start/.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dsurefire.useFile=false -Dstart.runner=true
