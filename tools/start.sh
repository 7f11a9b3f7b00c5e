#!/usr/bin/env bash
# Starts the API stand-in (stubs/api) as its own process on the port TCCAPI_baseUrl names, runs the
# app under Robolectric (tools/host/host/AppHost.java), which prints what the screen shows and
# saves target/start-screen.png, then stops both.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
cp="target/test-classes:target/classes:$(cat target/cp.txt)"
port=$(sed -n 's/.*"TCCAPI_baseUrl"[^>]*>http:\/\/localhost:\([0-9]*\).*/\1/p' src/main/res/values/strings.xml)

java -cp "$cp" apistub.ApiServer "$port" &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 50); do
  curl -s -o /dev/null "http://localhost:$port/api/v5/navigation" && break
  sleep 0.2
done

java -Drobolectric.usePreinstrumentedJars=false -cp "$cp" org.junit.runner.JUnitCore host.AppHost
