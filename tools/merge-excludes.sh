#!/bin/bash
# git merge driver for build-excludes.txt (%A ours, %O base, %B theirs): a line that either side
# removed stays out; a line that either side added stays in.
A=$1 O=$2 B=$3
sort -u "$A" > "$A.a"; sort -u "$O" > "$A.o"; sort -u "$B" > "$A.b"
{ comm -23 "$A.o" "$A.a"; comm -23 "$A.o" "$A.b"; } | sort -u > "$A.gone"
sort -u "$A.a" "$A.b" | comm -23 - "$A.gone" > "$A"
rm -f "$A.a" "$A.o" "$A.b" "$A.gone"
