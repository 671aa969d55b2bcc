package com.fenvovel.proto.services;

class TransactionContext$1
{
}
