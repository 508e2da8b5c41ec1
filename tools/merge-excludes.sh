#!/bin/bash
# git merge driver for build-excludes.txt: lines only ever leave the list, so a merge keeps the
# lines that both sides still hold (%A ours, %B theirs).
sort -u "$1" > "$1.o"; sort -u "$3" > "$1.t"
comm -12 "$1.o" "$1.t" > "$1"; rm -f "$1.o" "$1.t"
