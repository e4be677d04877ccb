#!/usr/bin/env bash
# The test command: installs what is missing, starts the local backend, builds and runs the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
scripts/setup.sh
mvn -B test "$@"
