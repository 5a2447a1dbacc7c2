#!/bin/sh
# Builds the app, starts stubs/server on a free localhost port with its seed data, opens MainActivity
# under Robolectric against it, prints the texts the screen shows and writes a PNG of it.
# Usage: ./start.sh [png path, default target/start.png]
png="$(realpath -m "${1:-$(dirname "$0")/target/start.png}")"
cd "$(dirname "$0")" || exit 1
exec mvn -B -q test -Dtest=StartApp -Dedu.start.png="$png"
