MOD1 sportsCar grey stand-in model
