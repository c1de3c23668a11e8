/*
 * Stand-in, not the real libraries: libPPCS_API and libVscp, which com.seldeto.api.NetCore loads
 * before libNetCore (netcore.c). NetCore calls nothing in them, so they hold nothing.
 */
