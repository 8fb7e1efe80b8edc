#!/bin/bash
# Two network namespaces for running the configurator and the device stand-in apart:
# cfgprog (10.250.0.1) and cfgdev (10.250.0.2), joined by one veth pair and holding no other
# interface but lo, so the discovery broadcasts (255.255.255.255 and 10.250.0.255, UDP 998)
# reach only the stand-in and never leave this machine. Needs root and iproute2.
#
#   netns.sh up | down
#   netns.sh run-dev  COMMAND...   run a command in cfgdev  (the stand-in: --bind 10.250.0.2 --udp-bind 0.0.0.0)
#   netns.sh run-prog COMMAND...   run a command in cfgprog (the program)
set -e
PROG=cfgprog
DEV=cfgdev

case "$1" in
up)
    ip netns add $PROG
    ip netns add $DEV
    ip link add veth-prog netns $PROG type veth peer name veth-dev netns $DEV
    for side in "$PROG veth-prog 10.250.0.1" "$DEV veth-dev 10.250.0.2"; do
        set -- $side
        ip -n "$1" link set lo up
        ip -n "$1" addr add "$3/24" brd + dev "$2"
        ip -n "$1" link set "$2" up
        # The limited broadcast needs a route; this one keeps it on the veth.
        ip -n "$1" route add 255.255.255.255/32 dev "$2"
    done
    ;;
down)
    ip netns del $PROG 2>/dev/null || true
    ip netns del $DEV 2>/dev/null || true
    ;;
run-dev)
    shift
    exec ip netns exec $DEV "$@"
    ;;
run-prog)
    shift
    exec ip netns exec $PROG "$@"
    ;;
*)
    echo "usage: $0 up|down|run-dev COMMAND...|run-prog COMMAND..." >&2
    exit 1
    ;;
esac
