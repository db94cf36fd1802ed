/* Stand-in for the native library libsubstrate that vs.init loads: it only has to load. */
int substrate_loaded = 1;
