-- Config of the XMPP server (Debian's prosody) that the chat room talks to in tests and in the
-- start command: stubserver.ChatServer runs `prosody -F --config stubs/xmpp/prosody.cfg.lua`
-- beside the stub server and creates each chat account with `prosodyctl --config ... register`.
-- One virtual host, localhost, with its multi-user-chat component conference.localhost; client
-- connections on 127.0.0.1 at the port in ZHIYUAN_XMPP_PORT, no encryption; plain internal
-- accounts; data in the temporary folder ZHIYUAN_XMPP_DATA; no server-to-server, no HTTP.

run_as_root = true
data_path = ENV_ZHIYUAN_XMPP_DATA
certificates = ENV_ZHIYUAN_XMPP_DATA
interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(ENV_ZHIYUAN_XMPP_PORT) }
c2s_require_encryption = false
modules_enabled = { "roster", "saslauth", "disco" }
modules_disabled = { "s2s" }
authentication = "internal_plain"
log = { info = "*console" }

VirtualHost "localhost"

Component "conference.localhost" "muc"
    muc_room_locking = false
