#!/usr/bin/env python3
"""Stand-in for the Discord client, which can't be had here.

It listens on the Unix socket discord-ipc-0 in $XDG_RUNTIME_DIR (else /tmp), answers the
handshake with a READY dispatch and prints each activity it receives, and when a connection closes.
"""
import json
import os
import socket
import struct

path = os.path.join(os.environ.get("XDG_RUNTIME_DIR", "/tmp"), "discord-ipc-0")


def send(conn, opcode, payload):
    data = json.dumps(payload).encode()
    conn.sendall(struct.pack("<ii", opcode, len(data)) + data)


def read_exactly(conn, size):
    data = b""
    while len(data) < size:
        chunk = conn.recv(size - len(data))
        if not chunk:
            raise EOFError
        data += chunk
    return data


if os.path.exists(path):
    os.remove(path)
server = socket.socket(socket.AF_UNIX, socket.SOCK_STREAM)
server.bind(path)
server.listen()
print("Discord stand-in listening on", path, flush=True)

while True:
    conn, _ = server.accept()
    try:
        while True:
            opcode, length = struct.unpack("<ii", read_exactly(conn, 8))
            message = json.loads(read_exactly(conn, length))
            if opcode == 0:
                print("Handshake from client", message.get("client_id"), flush=True)
                send(conn, 1, {"cmd": "DISPATCH", "evt": "READY", "data": {"v": 1, "user": {"username": "stand-in"}}})
            elif opcode == 1 and message.get("cmd") == "SET_ACTIVITY":
                activity = message["args"]["activity"]
                print("Activity:", json.dumps(activity, ensure_ascii=False), flush=True)
                send(conn, 1, {"cmd": "SET_ACTIVITY", "data": activity, "evt": None, "nonce": message.get("nonce")})
            elif opcode == 2:
                break
    except (EOFError, ConnectionError):
        pass
    conn.close()
    print("Connection closed", flush=True)
