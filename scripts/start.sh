#!/usr/bin/env bash
# The start command: starts the local backend (scripts/setup.sh), then starts the app in its host
# as Android does: Robolectric creates the real App, then the launcher activity that the
# manifest's MAIN/LAUNCHER intent names is started (and whatever it starts), with native graphics.
# A PNG of the screen is written to target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
scripts/setup.sh
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@"
echo "Screen: $(pwd)/target/start-screen.png"
