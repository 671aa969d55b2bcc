MOD1 sportsCar stand-in model
