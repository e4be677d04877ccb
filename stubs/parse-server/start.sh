#!/usr/bin/env bash
# Starts the local backend when it is not running: PostgreSQL 15 (Debian's), its mycrogig role
# and database, then parse-server on 127.0.0.1:1337 (log in target/parse-server.log).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
if ! pg_lsclusters -h | grep -q online; then
  pg_ctlcluster 15 main start
fi
psql_() { su postgres -c "psql -qtAX -c \"$1\""; }
[ "$(psql_ "SELECT 1 FROM pg_roles WHERE rolname='mycrogig'")" = 1 ] \
  || psql_ "CREATE ROLE mycrogig LOGIN SUPERUSER PASSWORD 'mycrogig'"
[ "$(psql_ "SELECT 1 FROM pg_database WHERE datname='mycrogig'")" = 1 ] \
  || psql_ "CREATE DATABASE mycrogig OWNER mycrogig"
up() { curl -s -o /dev/null -w '%{http_code}' http://127.0.0.1:1337/parse/health | grep -q 200; }
if ! up; then
  [ -d "$here/node_modules" ] || (cd "$here" && npm ci --no-audit --no-fund)
  mkdir -p "$here/../../target"
  # exec: the server keeps none of this script's output streams open.
  (cd "$here" && exec setsid nohup node index.js > "$here/../../target/parse-server.log" 2>&1 < /dev/null) &
  for _ in $(seq 60); do up && break; sleep 1; done
  up || { cat "$here/../../target/parse-server.log"; exit 1; }
fi
echo "backend up on http://127.0.0.1:1337/parse"
